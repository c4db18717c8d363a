/*
 * Retrofit declaration of the account endpoints used by login and registration: password login,
 * third-party login, verification codes, phone and code checks, registration, password reset, and
 * reading a config value. Every argument goes into the URL path, not the body. Each call returns a
 * cold RxJava Observable, so no request is sent until a caller subscribes. Login calls wrap a
 * LoginInfo in ResponseTag, and the rest wrap a String in Response, whose errCode and message
 * callers check.
 */
package com.cymevio.cba.module_loginregis.networkservice;

import com.cymevio.cba.library_commoncore.base.Response;
import com.cymevio.cba.library_commoncore.base.ResponseTag;
import com.cymevio.cba.library_commoncore.entity.auth.LoginInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface LoginUserService {
    /**
     * Retrofit URL-encodes each path value by default, so characters such as '/' in the password
     * do not split the path.
     */
    @POST("/common-user/users/login/{mobileNum}/{password}")
    Observable<ResponseTag<LoginInfo>> login(@Path("mobileNum") String phoneNumber,
                                             @Path("password") String password);

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path rather
     * than the host root, as the other paths do.
     */
    @POST("common-user/users/authorizedlogin/v2/{authorizedtypeid}/{openid}/{unionid}/{accesstoken}/{refreshtoken}")
    Observable<ResponseTag<LoginInfo>> ssoLogin(@Path("authorizedtypeid") String authorizedTypeId,
                                                @Path("openid") String openId,
                                                @Path("unionid") String unionId,
                                                @Path("accesstoken") String accessToken,
                                                @Path("refreshtoken") String refreshToken);

    /**
     * Asks the server to send a verification code to the number. Callers treat errCode 0 as sent
     * and then start the resend countdown.
     */
    @POST("/common-user/users/sendcode/{mobileNum}")
    Observable<Response<String>> getVCode(@Path("mobileNum") String phoneNumber);

    /**
     * Checks whether the number may register. RegisPresenter reads errCode 1003 as already
     * registered and 0 as free.
     */
    @POST("/common-user/users/validatemobile/{mobileNum}")
    Observable<Response<String>> verifyPhoneNumber(@Path("mobileNum") String phoneNumber);

    /**
     * Checks the code against the number without registering. RegisPresenter moves to the password
     * page only on errCode 0.
     */
    @POST("/common-user/users/validatecode/{mobileNum}/{checkCode}")
    Observable<Response<String>> verifyCode(@Path("mobileNum") String phoneNumber,
                                            @Path("checkCode") String checkCode);

    @POST("/common-user/users/register/{mobileNum}/{password}/{checkCode}")
    Observable<Response<String>> register(@Path("mobileNum") String phoneNumber,
                                          @Path("password") String password,
                                          @Path("checkCode") String checkCode);


    /**
     * Takes the same three path values as register but targets the reset endpoint.
     */
    @POST("/common-user/users/resetpassword/{mobileNum}/{password}/{checkCode}")
    Observable<Response<String>> setPassword(@Path("mobileNum") String phoneNumber,
                                          @Path("password") String password,
                                          @Path("checkCode") String checkCode);

    /**
     * Reads one server config value by key. RegisPresenter passes "RegisterAgreementH5" and uses
     * data as the agreement page URL.
     */
    @GET("/newsserver/config/{config-key}")
    Observable<Response<String>> getSpecificConfig(@Path("config-key") String key);
}
