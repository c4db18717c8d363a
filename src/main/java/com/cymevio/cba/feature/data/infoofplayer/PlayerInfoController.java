/*
 * Builds the player screen's list from one PlayerInfo. With data it adds a regular-season stat row
 * and a playoff stat row, then two PlayerInfoModel sections of types 1 and 2. The second section
 * opens the player's "more" page. Without data it adds only the empty model. setData must be
 * called before requestModelBuild.
 */
package com.cymevio.cba.feature.data.infoofplayer;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.cba.feature.data.DataEmptyModel;
import com.cymevio.cba.library_commoncore.epoxy.NsgEpoxyController;
import com.cymevio.cba.model.data.PlayerInfo;
import com.umeng.analytics.MobclickAgent;

class PlayerInfoController extends NsgEpoxyController {
    private PlayerInfo data;
    private Context context;
    private String playerId;

    @Override
    protected void buildModelsImpl() {

        if (data != null) {
            // The label is the year as text with "-" inserted at index 4. For example, 20172018
            // becomes "2017-2018 赛季常规赛". Year text shorter than four characters makes insert
            // throw.
            new PlayerInfoCurrentModel()
                    .setData(data.player_current_data, new StringBuffer().append(data.year).insert(4 , "-").append(" 赛季常规赛").toString(), context)
                    .id("current")
                    .addTo(this);
            new PlayerInfoCurrentModel()
                    .setData(data.player_current_data_playoff, new StringBuffer().append(data.year).insert(4 , "-").append(" 赛季季后赛").toString(), context)
                    .id("playOff")
                    .addTo(this);
            // Integer.valueOf throws NumberFormatException if playerId is null or not a decimal
            // integer.
            new PlayerInfoModel()
                    .setData(data, context, 1, Integer.valueOf(playerId))
                    .id(1)
                    .addTo(this);
            new PlayerInfoModel()
                    .setData(data, context, 2, Integer.valueOf(playerId))
                    .setOnItemMoreClickListener((s, itemView) -> {
                        // Opens the more page with the same id. greenChannel skips ARouter
                        // interceptors, and an analytics event is recorded after the navigation
                        // call.
                        ARouter.getInstance().build("/data/player/more").withString("id", playerId).greenChannel().navigation();
                        MobclickAgent.onEvent(context, "event_player_click_more");
                    })
                    .id(2)
                    .addTo(this);
        } else {
            // Shown for both onEmpty and any other null data.
            new DataEmptyModel()
                    .id(0)
                    .addTo(this);
        }
    }

    void setData (PlayerInfo data, Context context, String playerId) {
        this.data = data;
        this.context = context;
        this.playerId = playerId;
    }
}
