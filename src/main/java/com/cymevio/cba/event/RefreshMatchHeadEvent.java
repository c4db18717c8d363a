/*
 * Carries one ScheduleData object, passed in when the event is made.
 */
package com.cymevio.cba.event;

import com.cymevio.cba.model.data.ScheduleData;

public class RefreshMatchHeadEvent {

  public ScheduleData data;

  public RefreshMatchHeadEvent(ScheduleData data) {
    this.data = data;
  }
}
