/*
 * Holds one club's standings row as Gson-filled public fields: identifiers, win and loss counts,
 * streak, recent form and ranking.
 */
package com.cymevio.cba.model.data;

import com.google.gson.annotations.JsonAdapter;
import com.cymevio.cba.library_commoncore.util.NullIfEmptyStrAdapter;

public class ClubRank {
    public String id;
    public String club_history_id;
    public String club_id;
    public String league_id;
    public String league_sub_id;
    public String year;
    /**
     * Read through NullIfEmptyStrAdapter rather than the default string mapping.
     */
    @JsonAdapter(NullIfEmptyStrAdapter.class)
    public String logo;
    public String name;
    public String club_name;
    public String club_intro;
    public String coach_name;
    public String create_time;
    public String update_time;
    public String order;
    public String score;
    public String lose_score;
    public String home_stats;
    public String guest_stats;
    public String streak_type;
    public String streak_number;
    public String score_diff;
    public String last_five_match;
    public String matches;
    public String wins; //胜场
    public String less_eq_5;
    public String less_eq_10;
    public String less_eq_1;
    public String points;
    public String loses; //负场
    /**
     * wins_per is the only float here and reads 0 when the key is absent; every other field,
     * counts included, keeps the server's text, so wins or loses must be parsed before doing
     * arithmetic.
     */
    public float wins_per;
    public String ranking;
    public String ranking_status;
    public String club_honor_url;
    public String club_abbr;

}
