/*
 * Connects SponsorFragment to its layout. The constructor copies five views into the fragment's
 * fields and attaches click handlers that call btnBack and refresh. unbind undoes all of this
 * once, clearing the fragment fields and the listeners, and it throws if it is called again.
 */
package com.cymevio.cba.feature.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.cba.R;
import com.cymevio.cba.library_commoncore.widget.CBAWebView;

public class SponsorFragment_ViewBinding implements Unbinder {
  private SponsorFragment target;

  private View backBtnView;

  private View refreshBtnView;

  @UiThread
  public SponsorFragment_ViewBinding(final SponsorFragment target, View source) {
    this.target = target;

    View view;
    // These are optional lookups: a view whose id is missing from the layout leaves its field null
    // instead of failing.
    target.webview = Utils.findOptionalViewAsType(source, R.id.webview, "field 'webview'", CBAWebView.class);
    target.progressbar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'progressbar'", ProgressBar.class);
    target.backBtn = Utils.findOptionalViewAsType(source, R.id.backBtn, "field 'backBtn'", Button.class);
    target.contentLayout = Utils.findOptionalViewAsType(source, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
    target.errorLayout = Utils.findOptionalViewAsType(source, R.id.errorLayout, "field 'errorLayout'", FrameLayout.class);
    // The click targets are looked up as required views, so a layout without backBtn or btRefresh
    // fails here. The back button is found a second time for its listener.
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'btnBack'");
    backBtnView = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap reaches btnBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btRefresh, "method 'refresh'");
    refreshBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SponsorFragment target = this.target;
    // target is cleared before the fields, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.progressbar = null;
    target.backBtn = null;
    target.contentLayout = null;
    target.errorLayout = null;

    // The listeners are removed so the buttons no longer reference the fragment after unbinding.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    refreshBtnView.setOnClickListener(null);
    refreshBtnView = null;
  }
}
