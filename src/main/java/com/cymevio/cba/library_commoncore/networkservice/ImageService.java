/*
 * Retrofit service for image upload. The annotation's absolute URL overrides the Retrofit base
 * URL.
 */
package com.cymevio.cba.library_commoncore.networkservice;

import android.support.annotation.NonNull;

import com.cymevio.cba.library_commoncore.entity.UploadedImage;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ImageService {

  /**
   * Sends one multipart part and returns the parsed UploadedImage.
   */
  @Multipart
  @POST("http://upload-host.example:31860/filebase/upload")
  @NonNull
  Observable<UploadedImage> uploadImage(@Part MultipartBody.Part imageData);

}
