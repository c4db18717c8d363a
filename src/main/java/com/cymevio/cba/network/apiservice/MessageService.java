/*
 * Declares the user-account and system-message endpoints, each returning an Observable of a
 * ResponseTag wrapper; RestClient serves this interface from the match-host Retrofit.
 */
package com.cymevio.cba.network.apiservice;

import com.google.gson.JsonObject;
import com.cymevio.cba.library_commoncore.base.ResponseTag;
import com.cymevio.cba.library_commoncore.entity.Message;
import com.cymevio.cba.library_commoncore.entity.User;
import com.cymevio.cba.model.app.AppUpdate;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MessageService {

    /**
     * Only this path starts with a slash and the others are relative, but because the base URL has
     * no path of its own, both forms resolve under the host root.
     */
    @GET("/common-mix/message/system/{user_id}")
    Observable<ResponseTag<Message>> getSystemMessageList(@Path("user_id") String userId,
                                                          @Query("pageNo") int pageNo);

    @GET("common-mix/message/system/{user_id}/noticeCount")
    Observable<ResponseTag<Integer>> getUnReadMessageCount(@Path("user_id") String userId);

    @PUT("common-mix/message/system/{user_id}")
    Observable<ResponseTag<String>> setMessageRead(@Path("user_id") String userId);

    /**
     * The token is sent in a "token" request header, not in the body.
     */
    @POST("common-user/users/getuserbytoken")
    Observable<ResponseTag<User>> getuserInfoByToken(@Header("token") String token);

    @POST("common-user/users/sendfeedback")
    Observable<ResponseTag<String>> sendFeedback(@Header("token") String token, @Body JsonObject requestBody);

    /**
     * The Gson converter serializes the map as a flat JSON object of string pairs.
     */
    @POST("common-user/users/validateversion")
    Observable<ResponseTag<AppUpdate>> update(@Body Map<String, String> params);
}
