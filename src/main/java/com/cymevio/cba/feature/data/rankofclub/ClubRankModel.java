/*
 * Draws one team row. setData stores the team, the context and the row's list index, and
 * setOnClubClickListener stores the click callback. bind writes the team's order, name, wins,
 * losses, win rate and points into the holder's views, loads the logo, and picks a background by
 * index. When no team is set, bind leaves the views untouched.
 */
package com.cymevio.cba.feature.data.rankofclub;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.cymevio.cba.R;
import com.cymevio.cba.library_commoncore.epoxy.NsgEpoxyHolder;
import com.cymevio.cba.library_commoncore.epoxy.OnItemClickListener;
import com.cymevio.cba.library_commoncore.imageloader.ImageLoader;
import com.cymevio.cba.model.data.ClubRank;

/**
 * 联盟球队控件
 */
class ClubRankModel extends EpoxyModelWithHolder<ClubRankModel.DataHolder> {
    @Nullable
    private ClubRank data;
    /**
     * Package-visible; it receives the team's club_id when the row is clicked.
     */
    OnItemClickListener<String> onClubClickListener;
    private Context context;
    /**
     * Zero-based index in the list, used only to choose the row background.
     */
    private int position;

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_data_club_rank;
    }

    @Override
    protected DataHolder createNewHolder() {
        return new DataHolder();
    }

    @Override
    public void bind(DataHolder holder) {
        super.bind(holder);
        if (data != null) {
            holder.tvPosition.setText(data.order);
            holder.tvClub.setText(data.name);
            holder.tvWin.setText(data.wins);
            holder.tvLose.setText(data.loses);
            // wins_per is treated as a fraction and shown as a percentage with one decimal. For
            // example, 0.625 gives 62.5%. No locale is passed, so the decimal separator follows
            // the device locale.
            holder.tvRate.setText(String.format("%.1f%%", data.wins_per * 100f));
            holder.tvPoint.setText(data.points);


            // The placeholder shows until the logo arrives, and fit scales the image to the view's
            // size.
            ImageLoader.getInstance()
                    .load(data.logo)
                    .fit()
                    .placeHolder(R.drawable.ic_default_club)
                    .into(holder.ivClub);
            // Indices 0 to 9, the first ten teams, get the light background. Index 10, the
            // eleventh team, gets the white one.
            if (position <= 9)
                holder.itemView.setBackground(context.getResources().getDrawable(R.drawable.common_light_btn_seletor));
            else
                holder.itemView.setBackground(context.getResources().getDrawable(R.drawable.common_white_btn_seletor));
            holder.itemView.setOnClickListener(view -> {
                // The null check lets a row be bound and clicked without any listener set.
                if (onClubClickListener != null)
                    onClubClickListener.onItemClick(data.club_id, view);
            });
        }
    }

    /**
     * Returns this so the controller can chain it with setOnClubClickListener, id and addTo.
     */
    public ClubRankModel setData(ClubRank data, Context context, int position) {
        this.data = data;
        this.position = position;
        this.context = context;
        return this;
    }

    public ClubRankModel setOnClubClickListener(OnItemClickListener<String> listener) {
        this.onClubClickListener = listener;
        return this;
    }

    static class DataHolder extends NsgEpoxyHolder {
        @BindView(R.id.itemView)
        RelativeLayout itemView;
        @BindView(R.id.tvPosition)
        TextView tvPosition;
        @BindView(R.id.ivClub)
        ImageView ivClub;
        @BindView(R.id.tvClub)
        TextView tvClub;
        @BindView(R.id.tvWin)
        TextView tvWin;
        @BindView(R.id.tvLose)
        TextView tvLose;
        @BindView(R.id.tvRate)
        TextView tvRate;
        @BindView(R.id.tvPoint)
        TextView tvPoint;
    }
}
