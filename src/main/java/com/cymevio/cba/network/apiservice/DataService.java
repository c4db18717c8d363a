/*
 * Declares the league statistics endpoints: schedules, club and player rankings, club and player
 * profiles, and per-match detail. Each method is a GET whose arguments become query parameters.
 * RestClient serves this interface through the match-host Retrofit, so each call yields an
 * Observable that sends its request when subscribed. Most results arrive wrapped in Response, but
 * the full schedule is mapped by Gson straight to MatchSchedule.
 */
package com.cymevio.cba.network.apiservice;

import com.cymevio.cba.library_commoncore.base.Response;
import com.cymevio.cba.model.data.BestClubRank;
import com.cymevio.cba.model.data.BestDataRank;
import com.cymevio.cba.model.data.ClubInfo;
import com.cymevio.cba.model.data.ClubRank;
import com.cymevio.cba.model.data.ClubSchedule;
import com.cymevio.cba.model.data.MatchSchedule;
import com.cymevio.cba.model.data.PlayerInfo;
import com.cymevio.cba.model.data.PlayerInfoSeason;
import com.cymevio.cba.model.data.PlayerRank;
import com.cymevio.cba.model.data.ScheduleEndData;
import com.cymevio.cba.model.data.ScheduleInData;
import com.cymevio.cba.model.data.SchedulePreData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DataService {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL.
     */
    @GET("/api/cba/app/league/app_match_list_new")
    Observable<MatchSchedule> getAllSchedule(@Query("year") int year, @Query("rowNum") int rowNum, @Query("type") int type);

    @GET("/api/cba/app/league/app_club_best_data")
    Observable<Response<BestDataRank<BestClubRank>>> getBestClubRank(@Query("year") int year, @Query("league_type") int leagueType);

    @GET("/api/cba/app/league/app_player_best_data")
    Observable<Response<BestDataRank<PlayerRank>>> getBestPlayerRank(@Query("year") int year, @Query("league_sub_id") int leagueSubId);

    /**
     * Takes the same parameters as getClubPlayerById below, but calls a different path to get a
     * different view of the club.
     */
    @GET("/api/cba/app/league/app_club_info")
    Observable<Response<ClubInfo>> getClubDataById(@Query("year") int year, @Query("club_id") String clubId);

    /**
     * rank_type is a String chosen by the caller and passed through unchanged as a query value.
     */
    @GET("/api/cba/app/league/app_club_data_count")
    Observable<Response<List<BestClubRank>>> getClubDataRank(@Query("year") int year, @Query("league_sub_id") int leagueSubId, @Query("rank_type") String type);

    @GET("/api/cba/app/league/app_club_players_info")
    Observable<Response<ClubInfo>> getClubPlayerById(@Query("year") int year, @Query("club_id") String clubId);

    @GET("/api/cba/app/league/app_club_rank")
    Observable<Response<List<ClubRank>>> getClubRank(@Query("year") int year, @Query("league_sub_id") int leagueSubId);

    @GET("/api/cba/app/league/app_club_league_matches")
    Observable<Response<ClubSchedule>> getClubScheduleById(@Query("year") int year, @Query("club_id") String clubId);

    /**
     * These three methods share one endpoint and differ only in the type Gson parses the body
     * into. The caller must pick the method whose data type matches the match_status it sends, or
     * the fields will not map.
     */
    @GET("/api/cba/app/league/app_matchs_detail")
    Observable<Response<ScheduleEndData>> getMatchEnd(@Query("match_id") String matchId, @Query("match_status") int status);

    @GET("/api/cba/app/league/app_matchs_detail")
    Observable<Response<ScheduleInData>> getMatchIn(@Query("match_id") String matchId, @Query("match_status") int status);

    @GET("/api/cba/app/league/app_matchs_detail")
    Observable<Response<SchedulePreData>> getMatchPre(@Query("match_id") String matchId, @Query("match_status") int status);

    @GET("/api/cba/app/league/app_players_data")
    Observable<Response<PlayerInfo>> getPlayerDataById(@Query("year") int year, @Query("player_id") String playerId);

    @GET("/api/cba/app/league/app_player_stat_count")
    Observable<Response<List<PlayerRank>>> getPlayerDataRank(@Query("year") int year, @Query("league_sub_id") int leagueSubId, @Query("rank_type") String type);

    @GET("/api/cba/app/league/app_players_League_data")
    Observable<Response<PlayerInfoSeason>> getPlayerSeasonDataById(@Query("year") int year, @Query("player_id") String playerId);
}
