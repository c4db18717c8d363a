/*
 * Fills PlayerInfoActivity's header, player details, club badge, list, progress bar and error
 * layout by id, and sends clicks on the tryAgain view to the activity's refresh. Unbind clears the
 * fields, removes the listener and works only once.
 */
package com.cymevio.cba.feature.data.infoofplayer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.cba.R;

public class PlayerInfoActivity_ViewBinding implements Unbinder {
  private PlayerInfoActivity target;

  /**
   * The only reference this binding keeps to the retry view, needed to detach its listener in
   * unbind.
   */
  private View tryAgainView;

  @UiThread
  public PlayerInfoActivity_ViewBinding(PlayerInfoActivity target) {
    // Root is the decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayerInfoActivity_ViewBinding(final PlayerInfoActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'progressBar'", ProgressBar.class);
    // The toolBar field gets the RelativeLayout rlHead and title the TextView tv_title; ids and
    // field names differ.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.rlHead, "field 'toolBar'", RelativeLayout.class);
    target.layoutNetError = Utils.findRequiredViewAsType(source, R.id.layoutNetError, "field 'layoutNetError'", ViewGroup.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
    target.ivPlayer = Utils.findRequiredViewAsType(source, R.id.ivPlayer, "field 'ivPlayer'", ImageView.class);
    target.ivClub = Utils.findRequiredViewAsType(source, R.id.ivClub, "field 'ivClub'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // tryAgain has no field on the activity, so the text mentions only the method; the view must
    // still exist or this throws.
    view = Utils.findRequiredView(source, R.id.tryAgain, "method 'refresh'");
    tryAgainView = view;
    // The debouncer drops clicks that arrive before it re-enables itself, so fast taps do not run
    // refresh twice.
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
    PlayerInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.progressBar = null;
    target.toolBar = null;
    target.layoutNetError = null;
    target.title = null;
    target.tvNumber = null;
    target.tvCountry = null;
    target.tvPosition = null;
    target.ivPlayer = null;
    target.ivClub = null;
    target.recyclerView = null;

    // Removing the listener stops the retry view from calling refresh on the activity once it is
    // unbound.
    tryAgainView.setOnClickListener(null);
    tryAgainView = null;
  }
}
