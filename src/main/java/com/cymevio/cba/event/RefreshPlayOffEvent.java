/*
 * Carries one url string, set once when the event is made.
 */
package com.cymevio.cba.event;

public class RefreshPlayOffEvent {

  public String url;

  public RefreshPlayOffEvent(String url) {
    this.url = url;
  }
}
