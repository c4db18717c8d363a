/*
 * Declares one GET for the current matches, which RestClient serves through the match-host
 * Retrofit and which returns a wrapped list.
 */
package com.cymevio.cba.network.apiservice;

import com.cymevio.cba.library_commoncore.base.Response;
import com.cymevio.cba.model.data.ScheduleData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;

public interface MatchService {
    @GET("/api/cba/app/league/app_match_current")
    Observable<Response<List<ScheduleData>>> getCurrentMatches();

}
