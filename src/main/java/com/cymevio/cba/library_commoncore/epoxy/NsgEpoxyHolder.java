/*
 * Base holder that binds the subclass's ButterKnife-annotated fields to views in the item view.
 * Subclasses that override bindView must call super, or those fields stay unbound.
 */
package com.cymevio.cba.library_commoncore.epoxy;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyHolder;

public abstract class NsgEpoxyHolder extends EpoxyHolder {

    @CallSuper
    @Override
    protected void bindView(@NonNull View itemView) {
        ButterKnife.bind(this, itemView);
    }
}
