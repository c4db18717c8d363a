/*
 * Holds a side-by-side comparison of the home and guest clubs for one match: records, win rates,
 * comparison stats, standings order and recent form.
 */
package com.cymevio.cba.model.data;

import com.google.gson.annotations.JsonAdapter;
import com.cymevio.cba.library_commoncore.util.NullIfEmptyStrAdapter;

public class SchedulePreData {
    public String homeClubId;
    public String homeClubName;
    public String guestClubId;
    public String guestClubName;
    /**
     * isHighlights is a boolean here, while ScheduleEndData uses a String for the same key.
     */
    public boolean isHighlights;
    public String leagueTypeName;
    /**
     * matchTime, the current scores and matchStatus are Strings here, unlike the numeric ones in
     * ScheduleData.
     */
    public String matchTime;
    public String roundName;
    public String nowHomeScore;
    public String nowGuestScore;
    public String matchStatus;
    /**
     * Records are ints and win rates floats, all 0 when missing, so a club with no games and a
     * missing key look alike.
     */
    public int homeWins;//主队胜场
    public int guestWins;//客队胜场
    public int homeLoses;//主队负场
    public int guestLoses;//客队负场
    public float homeWinsPer;//主队胜率
    public float guestWinsPer;//客队胜率
    @JsonAdapter(NullIfEmptyStrAdapter.class)
    public String homeClubLogo;
    @JsonAdapter(NullIfEmptyStrAdapter.class)
    public String guestClubLogo;
    public String section;
    public String currentQuarterLeft;//目前节次剩余时间
    /**
     * The compared stats are floats and read 0 when missing.
     */
    public float guestReboundTotal;//客队篮板总数
    public float homeReboundTotal;//主队篮板总数
    public float guestBlock;//客队盖帽
    public float homeBlock;//主队盖帽
    public float guestAssist;//客队助攻次数
    public float homeAssist;//主队助攻次数
    public float guestSteal;//客队抢断
    public float homeSteal;//主队抢断
    public float guestScore;//客队得分
    public float homeScore;//主队得分
    /**
     * Order and recent achievements stay as text.
     */
    public String guestOrder;//客队排名
    public String homeOrder;//主队排名
    public String guestRecentAchievements;//客队最近战绩
    public String homeRecentAchievements;//主队最近战绩

}
