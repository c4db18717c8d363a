/*
 * Binds the five views of NewsReadedModel.NewsHolder, which uses the same view ids as the normal
 * news row. The constructor looks up each one in the inflated view and stores it on the holder,
 * and unbind sets them back to null. Any id absent from the layout makes the required lookup throw
 * with a message naming the field.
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

public class NewsReadedModel$NewsHolder_ViewBinding implements Unbinder {
  private NewsReadedModel.NewsHolder target;

  @UiThread
  public NewsReadedModel$NewsHolder_ViewBinding(NewsReadedModel.NewsHolder target, View source) {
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
    NewsReadedModel.NewsHolder target = this.target;
    // The target is cleared on the first call, so a repeated unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.itemImage = null;
    target.itemTitle = null;
    target.itemTimes = null;
    target.itemVideo = null;
  }
}
