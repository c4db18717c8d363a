/*
 * Epoxy model for the end-of-list footer layout, whose holder binds nothing extra.
 * NsgEpoxyController appends it after the content under id "noMore" when the noMore flag is set.
 */
package com.cymevio.cba.library_commoncore.epoxy;

import android.support.annotation.NonNull;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.cymevio.cba.library_commoncore.R;

public class DataNoMoreModel extends EpoxyModelWithHolder<DataNoMoreModel.DataEmptyModelHolder> {

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_news_loadmore;
    }

    @NonNull
    @Override
    protected DataEmptyModelHolder createNewHolder() {
        return new DataEmptyModelHolder();
    }

    @Override
    public void bind(DataEmptyModelHolder holder) {
        super.bind(holder);
    }

    static class DataEmptyModelHolder extends NsgEpoxyHolder {
    }
}
