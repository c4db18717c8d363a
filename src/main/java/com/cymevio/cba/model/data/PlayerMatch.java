/*
 * One player's line in one game, with camelCase stat keys mixed with snake_case club keys, exactly
 * as the JSON names them. Per-player stats are floats and match_time is a long, while each side's
 * total score stays as text.
 */
package com.cymevio.cba.model.data;

public class PlayerMatch {
    public String guest_club_abbr;
    public String id;
    public long match_time;
    public String matchId;
    public String clubId;
    public float score; //总得分
    public String playerNumber;
    public String league_type_name; //联赛
    public String createTime;
    public String club_name;
    /**
     * Team scores are Strings while this player's score is a float, so comparing them requires
     * parsing first.
     */
    public String guest_score; //客队总得分
    public String home_score; //主队总得分
    /**
     * isHome and startinglineup are Strings, not booleans, so their values are compared as text.
     */
    public String isHome;
    public float freeThrowPer;
    /**
     * The 2 and 3 sit at the end because a Java identifier can't begin with a digit; with no
     * SerializedName, the JSON keys must carry these exact names.
     */
    public float pointShotPer2;
    public float pointShotGoal2;//两分球进球
    public float pointShotTotal2; //两分球出手
    public float pointShotPer3;
    public float pointShotGoal3;//3分球命中
    public float pointShotTotal3;//3分球出手
    public float freeThrowGoal; //罚球命中
    public float freeThrowTotal; //罚球出手
    public float reboundOffensive;//进攻性篮板
    public float reboundDefenstive; //防守性篮板
    public float reboundTotal;
    public String updateTime;
    public String playerId;
    public String home_club_name;
    public float assist;
    public String playTimeSec;
    public float turnover;
    public float foul;
    public float dunk; //扣篮
    public float fouled;
    public float block;
    public String year;
    public float steal;
    public String guest_club_name;
    public String playTime;
    public float fastBreakTotal;
    public float fastBreakSuccess;
    public String name;
    public String home_club_abbr;
    public String startinglineup;
}
