/*
 * Picasso request hook that makes a sized request for an http or https URL on a host containing
 * "qiniu" ask the server for an image already scaled to the target size. Other requests pass
 * through untouched.
 */
package com.cymevio.cba.library_commoncore.imageloader;

import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;

import com.mankind.morph.Morph;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;

class QiniuReqTransformer implements Picasso.RequestTransformer {

  @Override
  @NonNull
  public Request transformRequest(@NonNull Request request) {

    // Resource loads and requests with no resize or fit target have nothing to ask the server for.
    if (request.resourceId != 0 || !request.hasSize()) {
      return request;
    }

    Uri uri = request.uri;
    String scheme = uri.getScheme();
    if (!"https".equals(scheme) && !"http".equals(scheme)) {
      return request;
    }

    String host = uri.getHost();
    if (host == null || !host.contains("qiniu")) {
      return request;
    }

    // Any URL that already has a query string is passed through as it is.
    boolean hasProcessed = uri.toString().contains("?");
    if (hasProcessed) {
      return request;
    }

    // WEBP on API 18 and above, PNG below.
    Morph.ImageFormat format = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ?
        Morph.ImageFormat.WEBP : Morph.ImageFormat.PNG;

    String url = Morph.buildImage(uri.toString())
        .autoOrient()
        .resize(request.targetWidth, request.targetHeight)
        .imageFormat(format)
        .strip()
        .toUrl();
    Request.Builder builder = request.buildUpon();
    builder.setUri(Uri.parse(url));
    // The new URL already carries the size, so Picasso's own resize is dropped. For example, a
    // 200x100 request is scaled by the server and not scaled again locally.
    builder.clearResize();
    return builder.build();
  } // transformRequest()

} // class QiniuReqTransformer
