/*
 * Carries one url string, set once when the event is made.
 */
package com.cymevio.cba.event;

public class RefreshClubIntroEvent {

  public String url;

  public RefreshClubIntroEvent(String url) {
    this.url = url;
  }
}
