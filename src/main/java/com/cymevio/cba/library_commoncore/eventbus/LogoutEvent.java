/*
 * Empty marker event that UserManager.logout posts on the default EventBus.
 */
package com.cymevio.cba.library_commoncore.eventbus;

public class LogoutEvent {
}
