/*
 * Groups schedule matches under month and day labels; the JSON key list fills matchDataList.
 */
package com.cymevio.cba.model.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MonthDayType {
    public String month_type;
    public String day_type;
    @SerializedName("list")
    public List<ScheduleData> matchDataList;
}
