/*
 * Turns a club's player list into Epoxy rows. Each player gets one ClubPlayerModel, with its list
 * index as id; clicking it opens the /data/player route with that player's id and logs an
 * analytics event. A null list builds a single empty-state row instead.
 */
package com.cymevio.cba.feature.data.infoofclub;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.cba.feature.data.DataEmptyModel;
import com.cymevio.cba.library_commoncore.epoxy.NsgEpoxyController;
import com.cymevio.cba.model.data.ClubInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 球队资料 球员列表controller
 */
class ClubPlayerController extends NsgEpoxyController {
    private List<ClubInfo.Player> data;
    private Context context;

    @Override
    protected void buildModelsImpl() {
        if (data != null){
            for (int i = 0; i < data.size(); i++) {
                new ClubPlayerModel().setData(data.get(i), context).setOnItemClickListener((playerId, itemView) -> {
                    ARouter.getInstance().build("/data/player").withString("id", playerId).greenChannel().navigation();
                    MobclickAgent.onEvent(context, "event_club_player_click");
                }).id(i).addTo(this);
            }
        }else {
            // Only a null list reaches here; an empty list builds no rows at all.
            new DataEmptyModel().id(0l).addTo(this);
        }

    }

    /**
     * Stores the values without rebuilding; callers follow with requestModelBuild.
     */
    void setData(List<ClubInfo.Player> data, Context context) {
        this.data = data;
        this.context = context;
    }
}
