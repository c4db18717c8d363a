/*
 * Process-wide holder that configures Picasso's shared instance with a memory cache, a disk-cached
 * OkHttp3 downloader and QiniuReqTransformer. ImageRequest reaches that instance through
 * Picasso.with. load only creates an ImageRequest, and nothing is fetched until its into method
 * runs.
 */
package com.cymevio.cba.library_commoncore.imageloader;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Cache;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

public final class ImageLoader {

  private Cache memCache;

  /**
   * 104,857,600 bytes of disk cache for the OkHttp3 downloader.
   */
  private static final int IMAGE_DISK_CACHE_SIZE = 100 * 1024 * 1024; // 100MB

  private static ImageLoader instance;

  private ImageLoader() {
  }

  public static ImageLoader getInstance() {
    if (instance == null) {
      instance = new ImageLoader();
    }
    return instance;
  }

  /**
   * Call once, before any image loads. Picasso.setSingletonInstance throws if a singleton already
   * exists, and memCache stays null until this runs.
   */
  public void init(@NonNull Context context) {
    memCache = new LruCache(context);
    Picasso.Builder builder = new Picasso.Builder(context).memoryCache(memCache)
        .downloader(new OkHttp3Downloader(context, IMAGE_DISK_CACHE_SIZE))
        .requestTransformer(new QiniuReqTransformer());
    Picasso.setSingletonInstance(builder.build());
  }

  public ImageRequest load(String url) {
    return new ImageRequest(url);
  }

  public ImageRequest load(@DrawableRes int drawableResourceId) {
    return new ImageRequest(drawableResourceId);
  }

  public void clearMemoryCache() {
    memCache.clear();
  }
}
