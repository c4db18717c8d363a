/*
 * Holds a player's profile plus statistics: three single PlayerRank summaries, a PlayerRank for
 * each entry in player_all_data, and recent games as PlayerMatch rows.
 */
package com.cymevio.cba.model.data;

import com.google.gson.annotations.JsonAdapter;
import com.cymevio.cba.library_commoncore.util.NullIfEmptyStrAdapter;

import java.util.List;

public class PlayerInfo {
    public String player_name;
    public String player_height;
    public String player_number;
    /**
     * Both logo fields go through NullIfEmptyStrAdapter; the other text fields use Gson's default
     * string mapping.
     */
    @JsonAdapter(NullIfEmptyStrAdapter.class)
    public String player_logo;
    @JsonAdapter(NullIfEmptyStrAdapter.class)
    public String club_logo;
    public String position;
    public String player_country;
    public String player_age;
    public String player_weight;
    public String year;

    // 本赛季
    public PlayerRank player_current_data;
    // 生涯统计
    public PlayerRank player_career;
    // 季后赛
    public PlayerRank player_current_data_playoff;

    /**
     * PlayerRank rows are null when the key is absent, so check before iterating.
     */
    public List<PlayerRank> player_all_data;

    // 近5场
    public List<PlayerMatch> player_recent_5;

}
