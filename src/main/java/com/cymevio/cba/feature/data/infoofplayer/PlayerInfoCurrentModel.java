/*
 * Renders one season stat row: a label plus five per-game averages (score, rebounds, assists,
 * blocks, steals). PlayerInfoController passes these in through setData before Epoxy calls bind.
 * With null data all five values read "0.0".
 */
package com.cymevio.cba.feature.data.infoofplayer;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.cymevio.cba.R;
import com.cymevio.cba.library_commoncore.epoxy.NsgEpoxyHolder;
import com.cymevio.cba.model.data.PlayerRank;

class PlayerInfoCurrentModel extends EpoxyModelWithHolder<PlayerInfoCurrentModel.DataHolder> {
    @Nullable
    private PlayerRank data;
    private Context context;
    /**
     * Built by PlayerInfoController, for example "2017-2018 赛季季后赛".
     */
    private String seasonLabel;

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_player_data_current;
    }

    @Override
    protected DataHolder createNewHolder() {
        return new DataHolder();
    }

    @Override
    public void bind(DataHolder holder) {
        super.bind(holder);
        if (this.data != null) {
            // "%.1f" rounds to one decimal, so 23.456 shows as "23.5". Without an explicit locale
            // the default one is used, which may print a decimal comma.
            holder.tvValue1.setText(String.format("%.1f", data.score));
            holder.tvValue2.setText(String.format("%.1f", data.rebound_total));
            holder.tvValue3.setText(String.format("%.1f", data.assist));
            holder.tvValue4.setText(String.format("%.1f", data.block));
            holder.tvValue5.setText(String.format("%.1f", data.steal));
        } else {
            // The fixed text matches what the "%.1f" format would print for zero in a locale that
            // uses a dot.
            holder.tvValue1.setText("0.0");
            holder.tvValue2.setText("0.0");
            holder.tvValue3.setText("0.0");
            holder.tvValue4.setText("0.0");
            holder.tvValue5.setText("0.0");
        }
        // The label is set whether or not data exists.
        holder.tvItemName.setText(seasonLabel);
    }

    /**
     * Returns this so it can be chained with id(...) and addTo(...).
     */
    public PlayerInfoCurrentModel setData(PlayerRank data, String seasonLabel, Context context) {
        this.data = data;
        this.context = context;
        this.seasonLabel = seasonLabel;
        return this;
    }

    /**
     * Its fields are filled by PlayerInfoCurrentModel$DataHolder_ViewBinding.
     */
    static class DataHolder extends NsgEpoxyHolder {
        @BindView(R.id.tvValue1) TextView tvValue1;
        @BindView(R.id.tvValue2) TextView tvValue2;
        @BindView(R.id.tvValue3) TextView tvValue3;
        @BindView(R.id.tvValue4) TextView tvValue4;
        @BindView(R.id.tvValue5) TextView tvValue5;
        @BindView(R.id.tvItemName) TextView tvItemName;
    }
}
