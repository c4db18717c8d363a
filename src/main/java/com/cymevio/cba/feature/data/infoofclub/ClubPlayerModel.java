/*
 * Shows one club player as an Epoxy row: setData and setOnItemClickListener fill the model and
 * return it for chaining, and bind copies the player into the holder's views each time the row is
 * bound. The holder's fields are the views named by its @BindView ids, which
 * ClubPlayerModel$DataHolder_ViewBinding fills before bind uses them.
 */
package com.cymevio.cba.feature.data.infoofclub;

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
import com.cymevio.cba.library_commoncore.imageloader.CircleTransformation;
import com.cymevio.cba.library_commoncore.imageloader.ImageLoader;
import com.cymevio.cba.model.data.ClubInfo;

/**
 * One row of the club's player list: number, round photo, name and position; a tap reports the
 * player id.
 */
class ClubPlayerModel extends EpoxyModelWithHolder<ClubPlayerModel.DataHolder> {
    /**
     * When null, bind sets no text, photo or listener on the row.
     */
    @Nullable
    private ClubInfo.Player data;
    private Context context;
    OnItemClickListener<String> onItemClickListener;

    @Override
    protected int getDefaultLayout() {
        // The row layout must contain every id listed in DataHolder.
        return R.layout.item_club_player;
    }

    @Override
    protected DataHolder createNewHolder() {
        return new DataHolder();
    }

    @Override
    public void bind(DataHolder holder) {
        super.bind(holder);
        if (data != null) {
            holder.tvNumber.setText(data.player_number);
            holder.tvName.setText(data.player_name);
            holder.tvPosition.setText(data.position);
            // The photo is cropped to a circle, with the default player drawable shown until it
            // loads.
            ImageLoader.getInstance()
                    .load(data.player_logo)
                    .transform(new CircleTransformation())
                    .placeHolder(R.drawable.ic_default_player)
                    .into(holder.ivPlayer);
            // The lambda reads onItemClickListener and data when tapped, not when bound, so a
            // listener set later still gets the click; with no listener the tap does nothing.
            holder.itemView.setOnClickListener(view -> {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(data.player_id, view);
            });
        }
    }

    public ClubPlayerModel setData(ClubInfo.Player data, Context context) {
        this.data = data;
        this.context = context;
        return this;
    }

    public ClubPlayerModel setOnItemClickListener(OnItemClickListener<String> listener) {
        this.onItemClickListener = listener;
        return this;
    }

    static class DataHolder extends NsgEpoxyHolder {
        @BindView(R.id.itemView)
        RelativeLayout itemView;
        @BindView(R.id.tvNumber)
        TextView tvNumber;
        @BindView(R.id.ivPlayer)
        ImageView ivPlayer;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvPosition)
        TextView tvPosition;
    }
}
