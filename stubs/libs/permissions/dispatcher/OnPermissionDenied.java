/*
 * Stand-in for PermissionsDispatcher's @OnPermissionDenied annotation (permissions.dispatcher.OnPermissionDenied).
 */
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Called when the person denies these permissions. */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface OnPermissionDenied {
    String[] value();
}
