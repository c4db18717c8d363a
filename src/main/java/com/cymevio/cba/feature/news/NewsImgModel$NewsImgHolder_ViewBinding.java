/*
 * Binds the four views of NewsImgModel.NewsImgHolder from an inflated row. The constructor looks
 * up each view by id and assigns it to the holder, and unbind clears them again. Each lookup is
 * required, so a layout missing one of these ids fails the bind with an exception naming the
 * field.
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

public class NewsImgModel$NewsImgHolder_ViewBinding implements Unbinder {
  private NewsImgModel.NewsImgHolder target;

  @UiThread
  public NewsImgModel$NewsImgHolder_ViewBinding(NewsImgModel.NewsImgHolder target, View source) {
    this.target = target;

    target.itemView = Utils.findRequiredView(source, R.id.itemView, "field 'itemView'");
    target.itemImg = Utils.findRequiredViewAsType(source, R.id.pictureIv, "field 'itemImg'", ImageView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'itemTitle'", TextView.class);
    target.itemTimes = Utils.findRequiredViewAsType(source, R.id.readTimesTv, "field 'itemTimes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsImgModel.NewsImgHolder target = this.target;
    // The target is cleared on the first call, so a second unbind on the same binding throws
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.itemImg = null;
    target.itemTitle = null;
    target.itemTimes = null;
  }
}
