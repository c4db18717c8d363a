/*
 * Retrofit service that fetches the current user by token. The path is resolved against the base
 * URL of the match Retrofit instance.
 */
package com.cymevio.cba.library_commoncore.networkservice;

import android.support.annotation.NonNull;

import com.cymevio.cba.library_commoncore.base.ResponseTag;
import com.cymevio.cba.library_commoncore.entity.User;

import io.reactivex.Observable;

import retrofit2.http.Header;
import retrofit2.http.POST;

public interface CoreUserService {

  /**
   * UserManager treats errCode 0 with non-null data as success.
   */
  @POST("common-user/users/getuserbytoken")
  @NonNull
  Observable<ResponseTag<User>> getuserInfoByToken(@Header("token") String token);
}
