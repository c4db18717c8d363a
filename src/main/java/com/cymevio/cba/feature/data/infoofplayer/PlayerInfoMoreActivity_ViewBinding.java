/*
 * Connects PlayerInfoMoreActivity's six @BindView fields and its refresh handler to views found in
 * a source view, and undoes both on unbind. The one-argument constructor searches the Activity's
 * whole window through its decor view.
 */
package com.cymevio.cba.feature.data.infoofplayer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.cba.R;

public class PlayerInfoMoreActivity_ViewBinding implements Unbinder {
  private PlayerInfoMoreActivity target;

  /**
   * Kept only so that unbind can detach the click listener set on it.
   */
  private View btRefreshView;

  @UiThread
  public PlayerInfoMoreActivity_ViewBinding(PlayerInfoMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayerInfoMoreActivity_ViewBinding(final PlayerInfoMoreActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent from source or the view is not of the
    // requested class, so the layout and the field types must stay in step.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.rlHead, "field 'toolBar'", RelativeLayout.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.llData, "field 'llData'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'progressBar'", ProgressBar.class);
    target.layoutNetError = Utils.findRequiredViewAsType(source, R.id.layoutNetError, "field 'layoutNetError'", ViewGroup.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.LayoutEmpty, "field 'layoutEmpty'", ViewGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btRefresh, "method 'refresh'");
    btRefreshView = view;
    // DebouncingOnClickListener drops clicks that follow one another in quick succession, so a
    // fast double tap issues a single refresh.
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
    PlayerInfoMoreActivity target = this.target;
    // A binding can be cleared only once; a second call throws because target has already been
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.llData = null;
    target.ivBack = null;
    target.progressBar = null;
    target.layoutNetError = null;
    target.layoutEmpty = null;

    btRefreshView.setOnClickListener(null);
    btRefreshView = null;
  }
}
