/*
 * Builds the rows of the club leader board. When ranking data is present, it adds eleven stat
 * cards, one per list in the BestDataRank, each paired with a rank type from Global and given a
 * fixed id from 1 to 11 so Epoxy can match models across rebuilds. When data is absent, it adds a
 * single empty-state model instead. setData must run before a build, because the models and the
 * click handlers read the stored data and context. Tapping a card header opens the full rank page
 * at that card's position, and tapping a club logo opens that club's page; each logs an analytics
 * event first.
 */
package com.cymevio.cba.feature.data.rankofbestclub;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.cba.feature.data.DataEmptyModel;
import com.cymevio.cba.library_commoncore.epoxy.NsgEpoxyController;
import com.cymevio.cba.manager.Global;
import com.cymevio.cba.model.data.BestClubRank;
import com.cymevio.cba.model.data.BestDataRank;
import com.umeng.analytics.MobclickAgent;

class BestClubRankController extends NsgEpoxyController {

    /**
     * Rank type id of the first card; the other cards use TYPE_CLUB + 1 through TYPE_CLUB + 10. It
     * is also the fixed "type" extra sent by gotoMore, whichever card was tapped.
     */
    private final int TYPE_CLUB = 1;
    private BestDataRank<BestClubRank> data;
    private Context context;

    @Override
    protected void buildModelsImpl() {
        if (data != null) {

            // BestClubRankModel picks the club field to display from the rank type's typeNo, not
            // from the list passed here. Any reordering of these blocks must keep each list with
            // the type id whose case reads that same field.
            new BestClubRankModel()
                    .setData(data.score, context, Global.findRankTypeById(TYPE_CLUB))
                    .setOnItemHeadClickListener((position, itemView) -> gotoMore(position))
                    .setOnLogoClickListener((id, itemView) -> gotoClub(id))
                    .id(1)
                    .addTo(this);
            new BestClubRankModel()
                    .setData(data.rebound_total, context, Global.findRankTypeById(TYPE_CLUB + 1))
                    .setOnItemHeadClickListener((position, itemView) -> gotoMore(position))
                    .setOnLogoClickListener((id, itemView) -> gotoClub(id))
                    .id(2)
                    .addTo(this);
            new BestClubRankModel()
                    .setData(data.assist, context, Global.findRankTypeById(TYPE_CLUB + 2))
                    .setOnItemHeadClickListener((position, itemView) -> gotoMore(position))
                    .setOnLogoClickListener((id, itemView) -> gotoClub(id))
                    .id(3)
                    .addTo(this);
            new BestClubRankModel()
                    .setData(data.block, context, Global.findRankTypeById(TYPE_CLUB + 3))
                    .setOnItemHeadClickListener((position, itemView) -> gotoMore(position))
                    .setOnLogoClickListener((id, itemView) -> gotoClub(id))
                    .id(4)
                    .addTo(this);
            new BestClubRankModel()
                    .setData(data.steal, context, Global.findRankTypeById(TYPE_CLUB + 4))
                    .setOnItemHeadClickListener((position, itemView) -> gotoMore(position))
                    .setOnLogoClickListener((id, itemView) -> gotoClub(id))
                    .id(5)
                    .addTo(this);
            new BestClubRankModel()
                    .setData(data.two_point_shot_per, context, Global.findRankTypeById(TYPE_CLUB + 5))
                    .setOnItemHeadClickListener((position, itemView) -> gotoMore(position))
                    .setOnLogoClickListener((id, itemView) -> gotoClub(id))
                    .id(6)
                    .addTo(this);
            new BestClubRankModel()
                    .setData(data.three_point_shot_per, context, Global.findRankTypeById(TYPE_CLUB + 6))
                    .setOnItemHeadClickListener((position, itemView) -> gotoMore(position))
                    .setOnLogoClickListener((id, itemView) -> gotoClub(id))
                    .id(7)
                    .addTo(this);
            new BestClubRankModel()
                    .setData(data.free_throw_per, context, Global.findRankTypeById(TYPE_CLUB + 7))
                    .setOnItemHeadClickListener((position, itemView) -> gotoMore(position))
                    .setOnLogoClickListener((id, itemView) -> gotoClub(id))
                    .id(8)
                    .addTo(this);
            new BestClubRankModel()
                    .setData(data.fouled, context, Global.findRankTypeById(TYPE_CLUB + 8))
                    .setOnItemHeadClickListener((position, itemView) -> gotoMore(position))
                    .setOnLogoClickListener((id, itemView) -> gotoClub(id))
                    .id(9)
                    .addTo(this);
            new BestClubRankModel()
                    .setData(data.foul, context, Global.findRankTypeById(TYPE_CLUB + 9))
                    .setOnItemHeadClickListener((position, itemView) -> gotoMore(position))
                    .setOnLogoClickListener((id, itemView) -> gotoClub(id))
                    .id(10)
                    .addTo(this);
            new BestClubRankModel()
                    .setData(data.turnover, context, Global.findRankTypeById(TYPE_CLUB + 10))
                    .setOnItemHeadClickListener((position, itemView) -> gotoMore(position))
                    .setOnLogoClickListener((id, itemView) -> gotoClub(id))
                    .id(11)
                    .addTo(this);
        } else {
            // Id 0 keeps the empty-state model apart from the card ids 1 to 11.
            new DataEmptyModel().id(0).addTo(this);
        }
    }

    /**
     * Only stores its arguments, so the caller must follow with requestModelBuild before anything
     * changes on screen. Null data makes the next build show the empty-state model.
     */
    void setData(BestDataRank<BestClubRank> data, Context context) {
        this.data = data;
        this.context = context;
    }

    /**
     * Called from a card's logo listener with the club_id of the tapped club. The event is logged
     * first, using the context stored by setData, and then the club page is opened by route with
     * the id as a string extra.
     */
    void gotoClub(String id) {
        //友盟event
        MobclickAgent.onEvent(context, "event_data_club_click_logo");
        ARouter.getInstance().build("/data/club")
                .withString("id", id)
                .greenChannel()
                .navigation();
    }

    /**
     * position arrives as the card's typeNo minus one, so the card whose type has typeNo 1 sends
     * position 0. Together with type = TYPE_CLUB, it tells the rank page which list to open.
     */
    void gotoMore(int position) {
        //友盟event
        MobclickAgent.onEvent(context, "event_data_club_click_more");
        ARouter.getInstance().build("/data/rank")
                .withInt("type", TYPE_CLUB)
                .withInt("position", position)
                .greenChannel()
                .navigation();
    }
}
