/*
 * Holds one player's aggregate statistics, which PlayerInfo uses for its current, career and
 * playoff summaries and for per-season rows. The main per-category stats are floats, while counts
 * of goals, attempts, fouls and playing time stay as text.
 */
package com.cymevio.cba.model.data;

import com.google.gson.annotations.JsonAdapter;
import com.cymevio.cba.library_commoncore.util.NullIfEmptyStrAdapter;

public class PlayerRank {
    public String id;
    public float free_throw_per;
    public String league_id;
    public String league_sub_id;
    public String free_throw_total;
    /**
     * avatar is read through NullIfEmptyStrAdapter rather than the default string mapping.
     */
    @JsonAdapter(NullIfEmptyStrAdapter.class)
    public String avatar;
    /**
     * year is a long here and reads 0 when missing, unlike the String year in other models, which
     * reads null.
     */
    public long year;
    public String player_name;
    public String rebound_defenstive;
    public String fast_break_total;
    public String disqualify_foul;
    public String fast_break_success;
    public float two_point_shot_per;
    public float three_point_shot_per;
    public String free_throw_goal;
    public float score;
    public float foul;
    /**
     * play_times and play_time_sec are text, so parse them before any arithmetic.
     */
    public String play_times;
    public float turnover;
    public String two_point_shot_total;
    public String three_point_shot_goal;
    public String flagrant_foul;
    public float rebound_total;
    public String club_name;
    public String create_time;
    public String player_id;
    public String dunk;
    public float block;
    public String update_time;
    public float steal;
    public String two_point_shot_goal;
    public String player_number;
    public String rebound_offensive;
    public String league_type_name;
    public String play_time_sec;
    public String technical_foul;
    public String club_id;
    public float assist;
    public float fouled;
    public String three_point_shot_total;
}
