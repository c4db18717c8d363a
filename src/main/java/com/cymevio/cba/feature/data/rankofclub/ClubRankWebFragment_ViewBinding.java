/*
 * Connects ClubRankWebFragment to its web view and progress bar. unbind clears both fields, and a
 * second unbind throws.
 */
package com.cymevio.cba.feature.data.rankofclub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.cba.R;
import com.cymevio.cba.library_commoncore.widget.CBAWebView;

public class ClubRankWebFragment_ViewBinding implements Unbinder {
  private ClubRankWebFragment target;

  @UiThread
  public ClubRankWebFragment_ViewBinding(ClubRankWebFragment target, View source) {
    this.target = target;

    // Both lookups are optional: if the layout has no view with that id, the field is set to null
    // instead of throwing.
    target.webview = Utils.findOptionalViewAsType(source, R.id.webview, "field 'webview'", CBAWebView.class);
    target.progressbar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'progressbar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubRankWebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.progressbar = null;
  }
}
