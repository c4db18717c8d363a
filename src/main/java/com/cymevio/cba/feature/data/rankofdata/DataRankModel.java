/*
 * Epoxy model for one row of a ranking list. The caller fills it through setData. Epoxy later
 * calls bind with a DataHolder whose views are found by id in item_data_rank. bind copies the
 * stored values into those views and starts an image load into the logo view. The isClub flag
 * chooses between a plain club image and a circle-cropped player image, each with its own
 * placeholder.
 */
package com.cymevio.cba.feature.data.rankofdata;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.cymevio.cba.R;
import com.cymevio.cba.library_commoncore.epoxy.NsgEpoxyHolder;
import com.cymevio.cba.library_commoncore.imageloader.CircleTransformation;
import com.cymevio.cba.library_commoncore.imageloader.ImageLoader;

/**
 * One ranked row: place, club logo or round player photo, name, the player's club and the value.
 */
class DataRankModel extends EpoxyModelWithHolder<DataRankModel.DataHolder> {
    private int order;
    private String logo;
    private String name;
    private String sub;
    private float value;
    private boolean isClub;

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_data_rank;
    }

    @Override
    protected DataHolder createNewHolder() {
        return new DataHolder();
    }

    @Override
    public void bind(DataHolder holder) {
        super.bind(holder);
        holder.tvOrder.setText(String.valueOf(order));
        holder.tvName.setText(name);
        holder.tvSub.setText(sub);
        // A null sub hides the line entirely, so a row without one leaves no blank space for it.
        holder.tvSub.setVisibility(sub == null ? View.GONE : View.VISIBLE);
        // Shows the value with one decimal, rounded, so 12.34f appears as 12.3. String.format uses
        // the default locale, so the decimal mark follows the device setting.
        holder.tvValue.setText(String.format("%.1f", value));
        if (isClub) {
            ImageLoader.getInstance().load(logo).placeHolder(R.drawable.ic_default_club).into(holder.ivLogo);
        } else {
            ImageLoader.getInstance().load(logo).transform(new CircleTransformation())
                    .placeHolder(R.drawable.ic_default_player).into(holder.ivLogo);
        }
    }

    /**
     * Stores every field bind reads and returns this, so the call can be chained while the model
     * is built.
     */
    public DataRankModel setData(int order, String logo, String name, String sub, float value, boolean isClub) {
        this.order = order;
        this.logo = logo;
        this.name = name;
        this.sub = sub;
        this.value = value;
        this.isClub = isClub;
        return this;
    }

    static class DataHolder extends NsgEpoxyHolder {
        @BindView(R.id.tvOrder)
        TextView tvOrder;
        @BindView(R.id.ivLogo)
        ImageView ivLogo;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvSub)
        TextView tvSub;
        @BindView(R.id.tvValue)
        TextView tvValue;
    }
}
