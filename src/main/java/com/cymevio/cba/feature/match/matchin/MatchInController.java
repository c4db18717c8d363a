/*
 * Builds the in-progress match screen as Epoxy rows from one ScheduleInData. The rows are a
 * header, a team-statistics comparison whose club logos open the club page, and two
 * player-statistics rows, home then guest. setData stores the data and Context. buildModelsImpl
 * falls back to a single empty-state row when there is nothing to show.
 */
package com.cymevio.cba.feature.match.matchin;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.cba.feature.data.DataEmptyModel;
import com.cymevio.cba.library_commoncore.epoxy.NsgEpoxyController;
import com.cymevio.cba.model.data.ScheduleInData;

class MatchInController extends NsgEpoxyController {
    private ScheduleInData data;
    private Context context;

    MatchInController() {
    }

    @Override
    protected void buildModelsImpl() {
        // Missing data, a missing leagueMatch, or match status 3 all give the empty row; the rows
        // below dereference leagueMatch, so this check must come first.
        if (data == null || data.leagueMatch == null || data.leagueMatch.matchStatus == 3) {
            new DataEmptyModel().id(0).addTo(this);
            return;
        }

        // Fixed string ids keep each row's identity stable across rebuilds, so Epoxy can update
        // the rows in place.
        new MatchInModelA()
                .setData(data.leagueMatch, context)
                .id("MatchInModelA")
                .addTo(this);

        new MatchInModelA2()
                .setData(data.homeLeagueMatchStats, data.guestLeagueMatchStats, data.leagueMatch, context)
                .setOnLogoClickListener((id, itemView) -> {
                    // greenChannel skips ARouter interceptors; the id is the club id that
                    // MatchInModelA2 passes for the tapped logo.
                    ARouter.getInstance()
                            .build("/data/club")
                            .withString("id", id)
                            .greenChannel()
                            .navigation();
                })
                .id("MatchInModelA2")
                .addTo(this);

        new MatchInModelB()
                .setData(this.data.homePlayerStats, this.data.leagueMatch.home_club_abbr, this.data.homePlayerStatsCounts, context)
                .id("MatchInModelB1")
                .addTo(this);


        new MatchInModelB()
                .setData(this.data.guestPlayerStats, this.data.leagueMatch.guest_club_abbr, this.data.guestPlayerStatsCounts, context)
                .id("MatchInModelB2")
                .addTo(this);

    }

    void setData(ScheduleInData data, Context context) {
        this.data = data;
        this.context = context;
    }
}
