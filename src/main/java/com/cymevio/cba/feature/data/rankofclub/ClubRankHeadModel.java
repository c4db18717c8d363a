/*
 * Header row of the team ranking list. It only inflates its layout, binding no data and holding no
 * views, so the controller can add it with a fixed id ahead of the team rows.
 */
package com.cymevio.cba.feature.data.rankofclub;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.cymevio.cba.R;
import com.cymevio.cba.library_commoncore.epoxy.NsgEpoxyHolder;

/**
 * 头部控件
 */
class ClubRankHeadModel extends EpoxyModelWithHolder<ClubRankHeadModel.DataHolder> {


    @Override
    protected int getDefaultLayout() {
        return R.layout.item_data_club_rank_head;
    }

    @Override
    protected DataHolder createNewHolder() {
        return new DataHolder();
    }

    @Override
    public void bind(DataHolder holder) {
        super.bind(holder);
    }

    static class DataHolder extends NsgEpoxyHolder {
    }
}
