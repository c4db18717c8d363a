/*
 * One club's schedule: a header record plus month_type groups, each a MonthDayType holding
 * ScheduleData matches.
 */
package com.cymevio.cba.model.data;

import java.util.List;

public class ClubSchedule {
    public String club_name;
    public String wins;
    public String loses;
    public String order;
    public String logo;
    public List<MonthDayType> month_type;
}
