/*
 * Holds one club's statistics for a single match against another club, linked by match_id, club_id
 * and against_club_id. ScheduleInData uses it for each side's team totals and for each side's
 * summed player counts.
 */
package com.cymevio.cba.model.data;

public class MatchInData {
    public String id;
    public String league_id;
    public String league_sub_id;
    public String year;
    public String round;
    public String game;
    public String fast_break_total;
    public String match_id;
    public String club_id;
    public String club_history_id;
    public String loses;
    public String create_time;
    public String update_time;
    public String fourth_section;
    public String first_extra_section;
    public String second_section;
    public String wins;
    public String guest_club_name;
    public String two_point_shot_goal;
    public String against_club_id;
    public String lose_score;
    public String match_result;
    public String third_extra_section;
    /**
     * Shooting percentages are floats while made and attempted counts stay as text, so any ratio
     * derived from the counts needs the strings parsed first.
     */
    public float three_point_shot_per;
    public String free_throw_total;
    public String fast_break_success;
    public String three_point_shot_goal;
    public String three_point_shot_total;
    public String free_throw_goal;
    public String sixth_extra_section;
    public String third_section;
    public String fifth_extra_section;
    /**
     * steal, score, block, turnover, foul, assist and rebound_total are ints that read 0 when the
     * key is missing, unlike the text fields, which stay null.
     */
    public int steal;
    public float free_throw_per;
    public String fourth_extra_section;
    public String first_section;
    public String second_extra_section;
    public int score;
    public int block;
    public String rebound_offensive;
    public String dunk;
    public int turnover;
    public String two_point_shot_total;
    public int foul;
    public String against_club_history_id;
    public int assist;
    public String rebound_defenstive;
    public int rebound_total;
    public float two_point_shot_per;
    public String only_current;
    public String wins_per;
    public String fouled;

}
