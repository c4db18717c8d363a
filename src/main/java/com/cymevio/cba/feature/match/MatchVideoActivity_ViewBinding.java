/*
 * Fills MatchVideoActivity's fields from its window decor view, or from a given root view. The
 * webview, titleTv, progressBar and backBtn lookups are optional and leave the field null when the
 * id is absent. ivBack is required and wired to goBack() through a debouncing listener. unbind()
 * clears the fields and the click listener, and throws if it is called twice.
 */
package com.cymevio.cba.feature.match;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.cba.R;
import com.cymevio.cba.library_commoncore.widget.CBAWebView;

public class MatchVideoActivity_ViewBinding implements Unbinder {
  private MatchVideoActivity target;

  private View ivBackView;

  @UiThread
  public MatchVideoActivity_ViewBinding(MatchVideoActivity target) {
    // Searches the activity's whole window, from its decor view down.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchVideoActivity_ViewBinding(final MatchVideoActivity target, View source) {
    this.target = target;

    View view;
    target.webview = Utils.findOptionalViewAsType(source, R.id.webview, "field 'webview'", CBAWebView.class);
    target.titleTV = Utils.findOptionalViewAsType(source, R.id.titleTv, "field 'titleTV'", TextView.class);
    target.progressbar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'progressbar'", ProgressBar.class);
    target.backBtn = Utils.findOptionalViewAsType(source, R.id.backBtn, "field 'backBtn'", Button.class);
    // A layout without ivBack fails binding here, because this lookup is required.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'goBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.titleTV = null;
    target.progressbar = null;
    target.backBtn = null;

    // Detaching the listener stops the view from holding the activity once unbound.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
