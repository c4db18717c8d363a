/*
 * Stand-in for PermissionsDispatcher's @OnShowRationale annotation (permissions.dispatcher.OnShowRationale).
 */
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Called with a PermissionRequest when the person should first be told why these permissions are needed. */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface OnShowRationale {
    String[] value();
}
