package com.cymevio.cba.library_commoncore.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

/**
 * Builder that collects options and applies them to a Picasso RequestCreator only in into, so
 * option order does not matter.
 */
public class ImageRequest {

  private boolean fit;
  private String url;
  private int resourceId;
  private int targetW;
  private int targetH;
  private int placeholderResId;
  private Bitmap.Config config;
  private MemoryPolicy memoryPolicy;
  private Transformation transformation;
  private String requestTag;

  ImageRequest(String url) {
    this.url = url;
  }

  ImageRequest(@DrawableRes int drawableResourceId) {
    // Zero marks "no resource" in into, so it cannot be accepted as a real id.
    if (drawableResourceId == 0) {
      throw new IllegalArgumentException("Resource ID must not be zero.");
    }
    resourceId = drawableResourceId;
  }

  /**
   * Set a special config to decode the bitmap
   */
  @NonNull public ImageRequest config(Bitmap.Config config) {
    this.config = config;
    return this;
  }

  /**
   * Set memory policy to determine if an image should go to memory cache.
   */
  @NonNull public ImageRequest memoryPolicy(MemoryPolicy memoryPolicy) {
    this.memoryPolicy = memoryPolicy;
    return this;
  }

  /**
   * Associate a tag with this request. This is used for lifecycle management.
   *
   */
  @NonNull public ImageRequest tag(String requestTag) {
    this.requestTag = requestTag;
    return this;
  }

  /**
   * Resize the image to the specified target size.
   *
   * @param targetW the desired width
   * @param targetH the desired height
   */
  @NonNull public ImageRequest resize(int targetW, int targetH) {
    this.targetW = targetW;
    this.targetH = targetH;
    return this;
  }

  /**
   * A placeholder drawable to be used while the image is being loaded.
   */
  @NonNull public ImageRequest placeHolder(@DrawableRes int placeholderResId) {
    if (placeholderResId == 0) {
      throw new IllegalArgumentException("Placeholder image resource invalid.");
    }
    this.placeholderResId = placeholderResId;
    return this;
  }

  /**
   * Add a custom transformation to be applied to the image.
   * <p>
   * Custom transformations will always be run after the built-in transformations.
   *
   */
  @NonNull public ImageRequest transform(@NonNull Transformation transformation) {
    this.transformation = transformation;
    return this;
  }

  /**
   * Scale the image down to fit exactly in the imageview's dimens specified by target.
   *
   */
  @NonNull public ImageRequest fit() {
    fit = true;
    return this;
  }

  /**
   * Asynchronously fulfills the request into the specified {@link ImageView}.
   *
   * <em>This must be called from the main thread.</em>
   */
  public void into(@NonNull ImageView target) {
    // With neither a non-empty url nor a resource id, nothing is loaded and the view is left
    // untouched.
    if (TextUtils.isEmpty(url) && resourceId == 0) {
      return;
    }
    Context context = target.getContext();
    RequestCreator creator;
    if (!TextUtils.isEmpty(url)) {
      // The URL is loaded as given; a size set by resize or fit reaches QiniuReqTransformer, which
      // asks a qiniu host for that size.
      creator = Picasso.with(context).load(url);
    } else {
      creator = Picasso.with(context).load(resourceId);
    }
    if (config != null) {
      creator.config(this.config);
    }
    if (memoryPolicy != null) {
      creator.memoryPolicy(memoryPolicy);
    }
    if (!TextUtils.isEmpty(requestTag)) {
      creator.tag(requestTag);
    }
    // Zero in both means "not set"; one zero side is passed through for Picasso to keep the aspect
    // ratio.
    if (targetW != 0 || targetH != 0) {
      creator.resize(targetW, targetH);
    }
    if (placeholderResId != 0) {
      creator.placeholder(placeholderResId);
    }
    if (transformation != null) {
      creator.transform(transformation);
    }
    // Applied last, but Picasso does not allow fit together with an explicit resize.
    if (fit) {
      creator.fit();
    }
    creator.into(target);
  }
}
