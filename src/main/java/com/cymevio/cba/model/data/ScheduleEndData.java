/*
 * Summary of a match with its videos. Every field is text except videoUrl, a list of MatchVideo
 * entries; unlike ScheduleData, the scores, status, section and time are Strings and must be
 * parsed before arithmetic.
 */
package com.cymevio.cba.model.data;

import java.util.List;

public class ScheduleEndData {
    public String homeClubId;
    public String homeClubName;
    public String guestClubId;
    public String guestClubName;
    public String isHighlights;
    public String leagueTypeName;
    public String matchTime;
    public String roundName;
    public String nowHomeScore;
    public String nowGuestScore;
    public String matchStatus;
    public String section;
    public String currentQuarterLeft;//目前节次剩余时间
    public List<MatchVideo> videoUrl;
    public String homeClubLogo;
    public String guestClubLogo;
}
