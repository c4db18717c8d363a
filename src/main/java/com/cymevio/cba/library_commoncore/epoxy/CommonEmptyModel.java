/*
 * Epoxy model that shows the shared empty-state layout; its holder binds no views and bind adds
 * nothing to the base. NsgEpoxyController adds it under id "empty" when the state is EMPTY.
 */
package com.cymevio.cba.library_commoncore.epoxy;

import android.support.annotation.NonNull;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.cymevio.cba.library_commoncore.R;

public class CommonEmptyModel extends EpoxyModelWithHolder<CommonEmptyModel.CommonEmptyModelHolder> {
    @NonNull
    @Override
    protected CommonEmptyModelHolder createNewHolder() {
        return new CommonEmptyModelHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.layout_empty_common;
    }

    @Override
    public void bind(CommonEmptyModelHolder holder) {
        super.bind(holder);
    }

    static class CommonEmptyModelHolder extends NsgEpoxyHolder {
    }
}
