/*
 * Holds rowNum and the MonthDayType groups that each carry ScheduleData matches.
 */
package com.cymevio.cba.model.data;

import java.util.List;

public class MatchSchedule {

    public int rowNum;
    public List<MonthDayType> data;
}
