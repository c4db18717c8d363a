/*
 * Carries one flag, canPull, set when the event is made.
 */
package com.cymevio.cba.event;

public class RefreshMatchInEnableEvent {

  public boolean canPull;

  public RefreshMatchInEnableEvent(boolean canPull) {
    this.canPull = canPull;
  }
}
