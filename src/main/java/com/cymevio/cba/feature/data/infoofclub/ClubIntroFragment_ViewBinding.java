/*
 * Stores ClubIntroFragment's CBAWebView, found by id under the given root, and nulls it on unbind.
 */
package com.cymevio.cba.feature.data.infoofclub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.cba.R;
import com.cymevio.cba.library_commoncore.widget.CBAWebView;

public class ClubIntroFragment_ViewBinding implements Unbinder {
  private ClubIntroFragment target;

  @UiThread
  public ClubIntroFragment_ViewBinding(ClubIntroFragment target, View source) {
    this.target = target;

    // The view with id webview must be a CBAWebView; another type makes this lookup throw.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", CBAWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubIntroFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field so the binding keeps no reference to the fragment.
    this.target = null;

    target.webView = null;
  }
}
