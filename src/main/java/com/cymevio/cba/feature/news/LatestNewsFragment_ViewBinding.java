/*
 * Fills the two Butter Knife fields of LatestNewsFragment, the refresh layout and the news
 * RecyclerView, from the given root view. unbind sets them to null again.
 */
package com.cymevio.cba.feature.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.cba.R;
import com.cymevio.cba.library_commoncore.widget.ptr.NsgPtrLayout;

public class LatestNewsFragment_ViewBinding implements Unbinder {
  private LatestNewsFragment target;

  @UiThread
  public LatestNewsFragment_ViewBinding(LatestNewsFragment target, View source) {
    this.target = target;

    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptrLayout, "field 'ptrLayout'", NsgPtrLayout.class);
    target.newsRecyclerview = Utils.findRequiredViewAsType(source, R.id.newsRecyclerview, "field 'newsRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LatestNewsFragment target = this.target;
    // The target is cleared just below, so a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrLayout = null;
    target.newsRecyclerview = null;
  }
}
