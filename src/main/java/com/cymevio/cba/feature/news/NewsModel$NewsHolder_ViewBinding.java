/*
 * Binds the five views of NewsModel.NewsHolder. The constructor finds each view by id in the
 * inflated row and casts the image and text views to their types, and unbind sets them all to
 * null. Every lookup is required, so a layout without one of these ids makes binding throw with a
 * message naming the field.
 */
package com.cymevio.cba.feature.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.cba.R;

public class NewsModel$NewsHolder_ViewBinding implements Unbinder {
  private NewsModel.NewsHolder target;

  @UiThread
  public NewsModel$NewsHolder_ViewBinding(NewsModel.NewsHolder target, View source) {
    this.target = target;

    target.itemView = Utils.findRequiredView(source, R.id.itemView, "field 'itemView'");
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.normalNewsLogoIv, "field 'itemImage'", ImageView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.normalNewsTitleTv, "field 'itemTitle'", TextView.class);
    target.itemTimes = Utils.findRequiredViewAsType(source, R.id.normalNewsTimesTv, "field 'itemTimes'", TextView.class);
    target.itemVideo = Utils.findRequiredViewAsType(source, R.id.videoIv, "field 'itemVideo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsModel.NewsHolder target = this.target;
    // The first unbind drops the target, so a second unbind throws rather than clearing the holder
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.itemImage = null;
    target.itemTitle = null;
    target.itemTimes = null;
    target.itemVideo = null;
  }
}
