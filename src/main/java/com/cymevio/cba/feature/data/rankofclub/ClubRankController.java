/*
 * Builds the rows of the team ranking list. When a list is set, it adds a header row and then one
 * row per team, and each team row opens the team detail route when clicked. When the list is null,
 * it adds a single empty-state row instead. setData must run before requestModelBuild, because
 * buildModelsImpl reads the stored list and context.
 */
package com.cymevio.cba.feature.data.rankofclub;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.cba.feature.data.DataEmptyModel;
import com.cymevio.cba.library_commoncore.epoxy.NsgEpoxyController;
import com.cymevio.cba.model.data.ClubRank;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 联盟球队排行数据controller
 */
class ClubRankController extends NsgEpoxyController {
    private List<ClubRank> data;
    private Context context;

    @Override
    protected void buildModelsImpl() {
        // Only null selects the empty-state row. An empty list still produces the header, with no
        // team rows under it.
        if (data != null) {
            //头部
            new ClubRankHeadModel()
                    .id(-1)
                    .addTo(this);
            //排行控件
            for (int i = 0; i < data.size(); i++) {
                // Each row's id is its list index (0 to n-1), and the header's -1 keeps it
                // distinct from every row.
                new ClubRankModel()
                        .setData(data.get(i), context, i)
                        .setOnClubClickListener((id, view) -> {
                            // The analytics event is recorded before navigation, using the context
                            // stored by setData.
                            MobclickAgent.onEvent(context, "event_data_rank_click");
                            ARouter.getInstance()
                                    .build("/data/club")
                                    .withString("id", id)
                                    .greenChannel()
                                    .navigation();
                        })
                        .id(i)
                        .addTo(this);
            }
        } else {
            new DataEmptyModel()
                    .id(0)
                    .addTo(this);
        }
    }

    void setData(List<ClubRank> data, Context context) {
        this.data = data;
        this.context = context;
    }
}
