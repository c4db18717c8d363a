/*
 * Empty marker event that UserManager.setLogin posts on the default EventBus.
 */
package com.cymevio.cba.library_commoncore.eventbus;

public class LoginEvent {
}
