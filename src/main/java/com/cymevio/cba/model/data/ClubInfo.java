/*
 * Holds one club's profile and roster as Gson-filled public fields, with each player in
 * players_info described by the nested Player type.
 */
package com.cymevio.cba.model.data;

import com.google.gson.annotations.JsonAdapter;
import com.cymevio.cba.library_commoncore.util.NullIfEmptyStrAdapter;

import java.util.List;

public class ClubInfo {
    /**
     * Read through NullIfEmptyStrAdapter, like player_logo in Player.
     */
    @JsonAdapter(NullIfEmptyStrAdapter.class)
    public String logo;
    public String clubMedalsUrl;
    public String wins;
    public String loses;
    public String club_intro;
    public String order;
    public String club_name;
    public String coach_name;
    public List<Player> players_info;

    /**
     * Non-static inner class, so each Player instance is tied to an enclosing ClubInfo.
     */
    public class Player {
        @JsonAdapter(NullIfEmptyStrAdapter.class)
        public String player_logo;
        public String player_name;
        public String position;
        public String player_number;
        public String player_id;
    }
}
