/*
 * Declares the user center's Retrofit HTTP endpoints: profile lookup and update, password and
 * third-party login, SMS codes, phone binding, system messages, feedback and config lookup. Each
 * call returns an RxJava Observable that emits the parsed Response or ResponseTag when the request
 * completes. Authenticated calls pass the session token in a "token" header, and most parameters
 * are sent as path segments.
 */
package com.cymevio.cba.module_usercenter.networkservice;


import com.google.gson.JsonObject;
import com.cymevio.cba.library_commoncore.base.Response;
import com.cymevio.cba.library_commoncore.base.ResponseTag;
import com.cymevio.cba.library_commoncore.entity.Message;
import com.cymevio.cba.library_commoncore.entity.User;
import com.cymevio.cba.library_commoncore.entity.auth.LoginInfo;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserService {
    @POST("common-user/users/getuserbytoken")
    Observable<ResponseTag<User>> getUserInfoByToken(@Header("token") String token);

    /**
     * A leading slash makes Retrofit resolve the path from the host root and drop any path part of
     * the base URL. Paths without the slash are appended to the base URL.
     */
    @POST("/common-user/users/getuserbyid/{userId}")
    Observable<ResponseTag<User>> getUserById(@Path("userId") String userId);

    /**
     * Partial profile update: the body holds "id" plus the fields to change, such as "nickName" or
     * "portrait" as the presenters send them.
     */
    @PUT("common-user/users/completeinfo")
    Observable<Response<String>> updateUserInfo(@Header("token") String token, @Body JsonObject jsonObject);

    /**
     * The mobile number and password are placed in the URL path, so neither may be null, because
     * Retrofit rejects a null path value.
     */
    @POST("/common-user/users/login/{mobileNum}/{password}")
    Observable<ResponseTag<LoginInfo>> login(@Path("mobileNum") String mobileNum, @Path("password") String password);

    /**
     * All five third-party credentials become path segments, and Retrofit URL-encodes each value
     * before it is inserted.
     */
    @POST("common-user/users/authorizedlogin/v2/{authorizedtypeid}/{openid}/{unionid}/{accesstoken}/{refreshtoken}")
    Observable<ResponseTag<LoginInfo>> ssoLogin(@Path("authorizedtypeid") String authorizedtypeid
            , @Path("openid") String openid, @Path("unionid") String unionid
            , @Path("accesstoken") String accesstoken, @Path("refreshtoken") String refreshtoken);


    //request for SMS
    @POST("common-user/users/sendcode/{mobileNum}")
    Observable<Response> sendCode(@Path("mobileNum") String mobileNum);

    @POST("common-user/users/validatecode/{mobileNum}/{checkCode}")
    Observable<Response> validateCode(@Path("mobileNum") String mobileNum, @Path("checkCode") String checkCode);

    @POST("/common-user/users/validatemobile/{mobileNum}")
    Observable<Response<String>> verifyPhoneNumber(@Path("mobileNum") String mobileNum);

    @POST("common-user/users/binduser/{mobileNum}/{password}/{checkCode}")
    Observable<Response<String>> bindPhone(@Header("token") String token, @Path("mobileNum") String mobileNum, @Path("password") String password
            , @Path("checkCode") String checkCode);

    @POST("common-user/users/resetmobile/{mobileNum}/{password}/{checkCode}")
    Observable<Response<String>> resetPhone(@Header("token") String token, @Path("mobileNum") String mobileNum, @Path("password") String password
            , @Path("checkCode") String checkCode);

    @POST("common-user/users/getuserbytoken")
    Observable<ResponseTag<User>> getuserInfoByToken(@Header("token") String token);
    /**
     * pageNo goes in the query string. For example, pageNo 2 gives .../system/{user_id}?pageNo=2.
     */
    @GET("/common-mix/message/system/{user_id}")
    Observable<ResponseTag<Message>> getSystemMessageList(@Path("user_id") String userID,@Query("pageNo")int pageNo);

    @PUT("common-mix/message/system/{user_id}")
    Observable<ResponseTag<String>> setMessageRead(@Path("user_id") String userId);

    @GET("common-mix/message/system/{user_id}/noticeCount")
    Observable<ResponseTag<Integer>> getUnReadMessageCount(@Path("user_id") String userId);
    //反馈
    @POST("common-user/users/sendfeedback")
    Observable<ResponseTag<String>> sendFeedback(@Header("token") String token,@Body JsonObject jsonObject);
    //从config-server获取指定配置
    @GET("/newsserver/config/{config-key}")
    Observable<Response<String>> getSpecificConfig(@Path("config-key")String key);
}
