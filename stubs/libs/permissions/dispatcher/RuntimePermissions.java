/*
 * Stand-in for PermissionsDispatcher's @RuntimePermissions annotation (permissions.dispatcher.RuntimePermissions).
 */
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks an activity or fragment whose methods need runtime permissions. */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface RuntimePermissions {
}
