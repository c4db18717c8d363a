/*
 * Wraps a player's league game rows, each a PlayerMatch, under player_recent_league.
 */
package com.cymevio.cba.model.data;

import java.util.List;

public class PlayerInfoSeason {
    public List<PlayerMatch> player_recent_league;
}
