/*
 * Connects a TypedNewsFragment to its pull-to-refresh layout and its list by id. Each lookup fails
 * if the view is missing or has the wrong type. unbind clears both fields and throws on a second
 * call.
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

public class TypedNewsFragment_ViewBinding implements Unbinder {
  private TypedNewsFragment target;

  @UiThread
  public TypedNewsFragment_ViewBinding(TypedNewsFragment target, View source) {
    this.target = target;

    // Both views are searched only within the source view the caller passes in.
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptrLayout, "field 'ptrLayout'", NsgPtrLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypedNewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrLayout = null;
    target.recyclerView = null;
  }
}
