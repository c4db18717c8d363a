/*
 * Holds one match: teams, coaches, officials, venue, time, status, and total and per-period
 * scores. MonthDayType lists and ScheduleInData.leagueMatch both carry it. It implements
 * Serializable, and every field is a primitive or a String, so a whole instance can pass through
 * Java serialization.
 */
package com.cymevio.cba.model.data;

import com.google.gson.annotations.JsonAdapter;
import com.cymevio.cba.library_commoncore.util.NullIfEmptyStrAdapter;

import java.io.Serializable;

public class ScheduleData implements Serializable {
    public String id;
    public String leagueId;
    public String leagueSubId;
    public String year;
    public String round;
    public String roundName;
    public String weekday;
    public String homeCoachId;
    public String homeClubId;
    public String homeClubName;
    public String guestClubId;
    public String guestClubName;
    /**
     * matchTime is a long here, unlike the String matchTime in SchedulePreData and
     * ScheduleEndData.
     */
    public long matchTime;
    public String leagueTypeName;
    public String videoUrl;
    public String createTime;
    public String result;
    public String division; // 赛区
    /**
     * homeScore and guestScore are ints that read 0 when missing.
     */
    public int homeScore;
    public int guestScore;
    public int matchStatus;
    public String guestCoachId;
    public String stadium;
    public String umpire1Id;
    public String umpire2Id;
    public String refereeId;
    public String technicalRefereeId;
    public int current_quarter_left; // 第几节剩余时间
    public String game;

    public int section;

    /**
     * Per-side period scores cover four regular quarters and up to six extra periods, each 0 when
     * absent, so an unplayed period and a scoreless one look the same; for example, a game with
     * one extra period has homeExtra1st set and homeExtra2nd through homeExtra6th left at 0.
     */
    public int home1st;
    public int home2nd;
    public int home3rd;
    public int home4th;
    public int homeExtra1st;
    public int homeExtra2nd;
    public int homeExtra3rd;
    public int homeExtra4th;
    public int homeExtra5th;
    public int homeExtra6th;
    public int guest1st;
    public int guest2nd;
    public int guest3rd;
    public int guest4th;
    public int guestExtra1st;
    public int guestExtra2nd;
    public int guestExtra3rd;
    public int guestExtra4th;
    public int guestExtra5th;
    public int guestExtra6th;
    public String audiences; //观众人数

    public String updateTime;
    public String guest_coach_name;
    public String referee_name;
    public String home_coach_name;
    public String home_club_abbr;
    public String guest_club_abbr;
    public String technical_referee_name;
    public String umpire_1_name;
    public String umpire_2_name;

    /**
     * isHighlights is a boolean here but a String in ScheduleEndData and ScheduleInData.
     */
    public boolean isHighlights;
    /**
     * Both club logos go through NullIfEmptyStrAdapter.
     */
    @JsonAdapter(NullIfEmptyStrAdapter.class)
    public String home_club_logo;
    @JsonAdapter(NullIfEmptyStrAdapter.class)
    public String guest_club_logo;

    public String homeClubHistoryId;
    public String guestClubHistoryId;
    public String liveChannels;//视频直播


}
