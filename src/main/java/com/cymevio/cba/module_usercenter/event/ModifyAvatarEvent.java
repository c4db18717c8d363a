/*
 * An event with no fields: posting it signals an avatar change by its type alone.
 */
package com.cymevio.cba.module_usercenter.event;

public class ModifyAvatarEvent {
}
