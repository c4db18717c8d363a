/*
 * Holds one club's statistics row for the best-data rankings, filled by Gson matching JSON keys to
 * these public field names. The eleven float fields share their names with the eleven lists in
 * BestDataRank, so each ranked category can be read as a number, while counts and per-period
 * values stay as text.
 */
package com.cymevio.cba.model.data;

import com.google.gson.annotations.JsonAdapter;
import com.cymevio.cba.library_commoncore.util.NullIfEmptyStrAdapter;

public class BestClubRank {
    public String id;
    public String club_history_id;
    public String club_id;
    public String league_id;
    public String league_sub_id;
    public String year;
    /**
     * Gson reads this field through NullIfEmptyStrAdapter instead of its default string handling;
     * the other fields use the default mapping.
     */
    @JsonAdapter(NullIfEmptyStrAdapter.class)
    public String logo;
    public String name;
    public String create_time;
    public String update_time;
    public String rebound_offensive;
    public String free_throw_total;
    /**
     * When a key is absent, float fields read 0 and String fields read null, because Gson leaves
     * untouched fields at their Java defaults.
     */
    public float fouled;
    public String lose_score;
    public String rebound_defenstive;
    public String fast_break_total;
    public String fast_break_success;
    /**
     * No SerializedName is used here, unlike in BestDataRank, so the JSON key must be
     * two_point_shot_per exactly.
     */
    public float two_point_shot_per;
    public String free_throw_goal;
    public String three_point_shot_total;
    public float free_throw_per;
    public float score;
    public String loses;
    public float foul;
    public float turnover;
    public String two_point_shot_total;
    public String three_point_shot_goal;
    public float rebound_total;
    public String guest_club_name;
    public String dunk;
    public String six_extra_section;
    public float block;
    public String five_extra_section;
    public String second_extra_section;
    public float steal;
    public float three_point_shot_per;
    public String first_section;
    public String two_point_shot_goal;
    public String second_section;
    public String first_extra_section;
    public String wins;
    public String wins_per;
    public float assist;
    public String fourth_section;
    public String three_section;
    public String fourth_extra_section;
    public String three_extra_section;
    public String matches;
}
