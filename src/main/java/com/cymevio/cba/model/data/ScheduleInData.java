/*
 * Bundles one match's data: the ScheduleData record, each side's team MatchInData, each side's
 * PlayerStat list, and each side's summed player counts as MatchInData.
 */
package com.cymevio.cba.model.data;

import java.util.List;

public class ScheduleInData {
    public ScheduleData leagueMatch;
    public String isHighlights;
    public MatchInData homeLeagueMatchStats;
    public MatchInData guestLeagueMatchStats;
    public List<PlayerStat> homePlayerStats;
    public List<PlayerStat> guestPlayerStats;
    public MatchInData homePlayerStatsCounts;
    public MatchInData guestPlayerStatsCounts;

}
