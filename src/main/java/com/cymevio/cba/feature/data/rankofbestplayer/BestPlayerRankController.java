/*
 * Turns a BestDataRank of player leaderboards into a vertical list of Epoxy rows and sends taps on
 * those rows elsewhere. The fragment passes in the data and a Context through setData and then
 * asks for a model build. With data present, buildModelsImpl adds one BestPlayerRankModel per
 * statistic list; without data it adds a single empty-state model. Each row calls gotoMore when
 * its header is tapped and gotoPlayer when an avatar is tapped. Both methods log a Umeng event
 * with the stored Context and then navigate through ARouter.
 */
package com.cymevio.cba.feature.data.rankofbestplayer;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.cba.feature.data.DataEmptyModel;
import com.cymevio.cba.library_commoncore.epoxy.NsgEpoxyController;
import com.cymevio.cba.manager.Global;
import com.cymevio.cba.model.data.BestDataRank;
import com.cymevio.cba.model.data.PlayerRank;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

class BestPlayerRankController extends NsgEpoxyController {
    /**
     * Null means there is nothing to show, so the build emits only the empty-state row.
     */
    private BestDataRank<PlayerRank> data;
    private Context context;
    /**
     * Sent as the "type" extra of the full ranking screen so that screen opens on the player
     * rankings.
     */
    private static final int TYPE_PLAYER = 2;

    @Override
    protected void buildModelsImpl() {
        // Each row pairs one list field of data with the rank type looked up by the same number,
        // and uses that number as its Epoxy id. Ids 1 to 11 therefore stay stable across rebuilds
        // and never clash with the empty row's id 0. The header callback receives the row's typeNo
        // minus one, so a rank type numbered 3 opens the ranking at position 2.
        if (data != null) {
            new BestPlayerRankModel().setData(data.score, context, Global.findRankTypeById(1))
                    .setOnItemHeadClickListener((i, view) -> gotoMore(i))
                    .setOnAvatarClickListener((link, view) -> gotoPlayer(link))
                    .id(1L)
                    .addTo(this);
            new BestPlayerRankModel().setData(data.rebound_total, context, Global.findRankTypeById(2))
                    .setOnItemHeadClickListener((i, view) -> gotoMore(i))
                    .setOnAvatarClickListener((link, view) -> gotoPlayer(link))
                    .id(2L)
                    .addTo(this);
            new BestPlayerRankModel().setData(data.assist, context, Global.findRankTypeById(3))
                    .setOnItemHeadClickListener((i, view) -> gotoMore(i))
                    .setOnAvatarClickListener((link, view) -> gotoPlayer(link))
                    .id(3L)
                    .addTo(this);
            new BestPlayerRankModel().setData(data.block, context, Global.findRankTypeById(4))
                    .setOnItemHeadClickListener((i, view) -> gotoMore(i))
                    .setOnAvatarClickListener((link, view) -> gotoPlayer(link))
                    .id(4L)
                    .addTo(this);
            new BestPlayerRankModel().setData(data.steal, context, Global.findRankTypeById(5))
                    .setOnItemHeadClickListener((i, view) -> gotoMore(i))
                    .setOnAvatarClickListener((link, view) -> gotoPlayer(link))
                    .id(5L)
                    .addTo(this);
            new BestPlayerRankModel().setData(data.two_point_shot_per, context, Global.findRankTypeById(6))
                    .setOnItemHeadClickListener((i, view) -> gotoMore(i))
                    .setOnAvatarClickListener((link, view) -> gotoPlayer(link))
                    .id(6L)
                    .addTo(this);
            new BestPlayerRankModel().setData(data.three_point_shot_per, context, Global.findRankTypeById(7))
                    .setOnItemHeadClickListener((i, view) -> gotoMore(i))
                    .setOnAvatarClickListener((link, view) -> gotoPlayer(link))
                    .id(7L)
                    .addTo(this);
            new BestPlayerRankModel().setData(data.free_throw_per, context, Global.findRankTypeById(8))
                    .setOnItemHeadClickListener((i, view) -> gotoMore(i))
                    .setOnAvatarClickListener((link, view) -> gotoPlayer(link))
                    .id(8L)
                    .addTo(this);
            new BestPlayerRankModel().setData(data.fouled, context, Global.findRankTypeById(9))
                    .setOnItemHeadClickListener((i, view) -> gotoMore(i))
                    .setOnAvatarClickListener((link, view) -> gotoPlayer(link))
                    .id(9L)
                    .addTo(this);
            new BestPlayerRankModel().setData(data.foul, context, Global.findRankTypeById(10))
                    .setOnItemHeadClickListener((i, view) -> gotoMore(i))
                    .setOnAvatarClickListener((link, view) -> gotoPlayer(link))
                    .id(10L)
                    .addTo(this);
            new BestPlayerRankModel().setData(data.turnover, context, Global.findRankTypeById(11))
                    .setOnItemHeadClickListener((i, view) -> gotoMore(i))
                    .setOnAvatarClickListener((link, view) -> gotoPlayer(link))
                    .id(11L)
                    .addTo(this);
        } else {
            // Id 0 is free because the data rows use ids 1 to 11.
            new DataEmptyModel()
                    .id(0L)
                    .addTo(this);
        }
    }

    void setData(BestDataRank<PlayerRank> data, Context context) {
        this.data = data;
        this.context = context;
    }

    /**
     * Expects the two-element list the model builds on an avatar tap: index 0 is the route path
     * and index 1 is the player id, passed on as "id". greenChannel skips ARouter interceptors for
     * this jump.
     */
    void gotoPlayer(List<String> data) {
        MobclickAgent.onEvent(context, "event_data_player_click_logo");
        ARouter.getInstance()
                .build(data.get(0))
                .withString("id", data.get(1))
                .greenChannel()
                .navigation();
    }

    /**
     * position selects which statistic the ranking screen opens on. It comes from the row header
     * as typeNo minus one, so 0 is the first statistic.
     */
    void gotoMore(int position) {
        MobclickAgent.onEvent(context, "event_data_player_click_more");
        ARouter.getInstance().build("/data/rank")
                .withInt("type", TYPE_PLAYER)
                .withInt("position", position)
                .greenChannel()
                .navigation();
    }
}
