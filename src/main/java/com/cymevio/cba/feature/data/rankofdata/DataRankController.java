/*
 * Builds the rank list. setData stores the rows, the stat and whether they are clubs;
 * buildModelsImpl then turns each row into a DataRankModel carrying its rank and stat value, or
 * adds one DataEmptyModel when the list is null or empty. setData must come before a build,
 * because value reads rankType.
 */
package com.cymevio.cba.feature.data.rankofdata;

import com.cymevio.cba.feature.data.DataEmptyModel;
import com.cymevio.cba.library_commoncore.epoxy.NsgEpoxyController;
import com.cymevio.cba.manager.Global;
import com.cymevio.cba.model.data.BestClubRank;
import com.cymevio.cba.model.data.PlayerRank;

import java.util.List;

/**
 * One row per club or player in the order the server ranks them, or the empty row when there is
 * none.
 */
class DataRankController extends NsgEpoxyController {
    private List<?> data;
    private Global.RankType rankType;
    private boolean isClub;

    @Override
    protected void buildModelsImpl() {
        if (data != null && data.size() != 0) {
            for (int i = 0; i < data.size(); i++) {
                if (isClub) {
                    // isClub decides the cast, so rows of the other kind throw ClassCastException.
                    BestClubRank club = (BestClubRank) data.get(i);
                    // The rank is the position plus one (row 0 shows 1), and the position is also
                    // the model id.
                    new DataRankModel()
                            .setData(i + 1, club.logo, club.name, null, value(club), true)
                            .id(i)
                            .addTo(this);
                } else {
                    PlayerRank player = (PlayerRank) data.get(i);
                    new DataRankModel()
                            .setData(i + 1, player.avatar, player.player_name, player.club_name, value(player), false)
                            .id(i)
                            .addTo(this);
                }
            }
        } else {
            // The id -1 cannot clash with row ids, which start at 0.
            new DataEmptyModel()
                    .id(-1)
                    .addTo(this);
        }
    }

    /**
     * The row's field named by the stat's typePath; percentages are fractions and are shown ×100.
     */
    private float value(Object row) {
        try {
            // getFloat widens an int field, so a score of 23 gives 23f.
            float value = row.getClass().getField(rankType.typePath).getFloat(row);
            return rankType.typePath.endsWith("_per") ? value * 100 : value;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    void setData(List<?> data, Global.RankType rankType, boolean isClub) {
        this.data = data;
        this.rankType = rankType;
        this.isClub = isClub;
    }
}
