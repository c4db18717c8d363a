/*
 * One player's box-score line in a match, used in ScheduleInData's home and guest lists. Only the
 * three shooting rates are floats and play_time_sec is an int, while every other stat is text.
 */
package com.cymevio.cba.model.data;

public class PlayerStat {
    public String playerName;
    public int play_time_sec;
    public String startinglineup; //是否首发
    public String playerNumber;
    public String assist;
    public float pointShotPer2;
    public String fouled;
    public String dunk;
    public float pointShotPer3;
    public float freeThrowPer;
    public String score; //总得分
    public String foul;
    public String turnover;
    public String block;
    public String reboud_total;
    public String steal;
}
