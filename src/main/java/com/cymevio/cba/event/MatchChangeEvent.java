/*
 * Carries no data; the type alone is the whole message.
 */
package com.cymevio.cba.event;

public class MatchChangeEvent {

}
