/*
 * Epoxy model for one leader-board card: a title taken from the rank type and up to three clubs,
 * each with a formatted value, a name and a logo. bind hides the sub-name views, then, if a list
 * is set, chooses the club field to read by the rank type's typeNo. It hands each of the first
 * three clubs to showData, which fills the matching slot. setData and the two listener setters are
 * called before binding and return the model, so calls can chain. Header and logo taps are passed
 * out through the listeners rather than handled here.
 */
package com.cymevio.cba.feature.data.rankofbestclub;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.cymevio.cba.R;
import com.cymevio.cba.library_commoncore.epoxy.NsgEpoxyHolder;
import com.cymevio.cba.library_commoncore.epoxy.OnItemClickListener;
import com.cymevio.cba.library_commoncore.imageloader.ImageLoader;
import com.cymevio.cba.manager.Global;
import com.cymevio.cba.model.data.BestClubRank;

import java.util.List;

class BestClubRankModel extends EpoxyModelWithHolder<BestClubRankModel.DataHolder> {

    /**
     * Supplies both the card title and the typeNo that selects which stat is read from each club.
     * It must be non-null whenever data is non-null, since bind reads it without a check.
     */
    private Global.RankType type;
    private Context context;
    /**
     * Receives the club_id of the club whose logo was tapped.
     */
    OnItemClickListener<String> onLogoClickListener;
    /**
     * Receives the card position, computed in bind as typeNo minus one.
     */
    OnItemClickListener<Integer> onItemHeadClickListener;

    /**
     * Clubs in display order; only the first three entries are shown. When null, bind sets no
     * title, values or listeners.
     */
    @Nullable
    private List<BestClubRank> data;

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_data_single;
    }

    @Override
    protected DataHolder createNewHolder() {
        return new DataHolder();
    }

    @Override
    public void bind(DataHolder holder) {
        super.bind(holder);
        // Runs on every bind, before the data check, so these views stay hidden even when the list
        // is null.
        holder.tvValueNameSub1.setVisibility(View.GONE);
        holder.tvValueNameSub2.setVisibility(View.GONE);
        holder.tvValueNameSub3.setVisibility(View.GONE);
        if (data != null) {
            holder.tvStatName.setText(type.typeName);
            // Set again on each bind, so a tap reports this model's type. The listener field is
            // read at tap time, not at bind time.
            holder.rlStat.setOnClickListener(v -> {
                if (onItemHeadClickListener != null) {
                    // Example: a card whose type has typeNo 3 reports position 2.
                    onItemHeadClickListener.onItemClick(type.typeNo - 1, v);
                }
            });
            // Each case reads one field per club. A typeNo outside 1 to 11 matches no case, so the
            // card gets its title and header listener but no club values.
            switch (type.typeNo) {
                case 1:
                    // A slot is filled only if the list reaches that index and the entry is
                    // non-null. For example, a list of two clubs fills slots 1 and 2 and does not
                    // touch slot 3.
                    if (data.size() >= 1 && data.get(0) != null) {
                        showData(data.get(0).score, data.get(0), holder, 1);
                    }
                    if (data.size() >= 2 && data.get(1) != null) {
                        showData(data.get(1).score, data.get(1), holder, 2);
                    }
                    if (data.size() >= 3 && data.get(2) != null) {
                        showData(data.get(2).score, data.get(2), holder, 3);
                    }
                    break;
                case 2:
                    if (data.size() >= 1 && data.get(0) != null) {
                        showData(data.get(0).rebound_total, data.get(0), holder, 1);
                    }
                    if (data.size() >= 2 && data.get(1) != null) {
                        showData(data.get(1).rebound_total, data.get(1), holder, 2);
                    }
                    if (data.size() >= 3 && data.get(2) != null) {
                        showData(data.get(2).rebound_total, data.get(2), holder, 3);
                    }
                    break;
                case 3:
                    if (data.size() >= 1 && data.get(0) != null) {
                        showData(data.get(0).assist, data.get(0), holder, 1);
                    }
                    if (data.size() >= 2 && data.get(1) != null) {
                        showData(data.get(1).assist, data.get(1), holder, 2);
                    }
                    if (data.size() >= 3 && data.get(2) != null) {
                        showData(data.get(2).assist, data.get(2), holder, 3);
                    }
                    break;
                case 4:
                    if (data.size() >= 1 && data.get(0) != null) {
                        showData(data.get(0).block, data.get(0), holder, 1);
                    }
                    if (data.size() >= 2 && data.get(1) != null) {
                        showData(data.get(1).block, data.get(1), holder, 2);
                    }
                    if (data.size() >= 3 && data.get(2) != null) {
                        showData(data.get(2).block, data.get(2), holder, 3);
                    }
                    break;
                case 5:
                    if (data.size() >= 1 && data.get(0) != null) {
                        showData(data.get(0).steal, data.get(0), holder, 1);
                    }
                    if (data.size() >= 2 && data.get(1) != null) {
                        showData(data.get(1).steal, data.get(1), holder, 2);
                    }
                    if (data.size() >= 3 && data.get(2) != null) {
                        showData(data.get(2).steal, data.get(2), holder, 3);
                    }
                    break;
                case 6:
                    if (data.size() >= 1 && data.get(0) != null) {
                        // The three fields in cases 6 to 8 are scaled by 100 before formatting. A
                        // stored 0.523 becomes 52.3 and is shown as "52.3"; the other cases pass
                        // the field as stored.
                        showData(data.get(0).two_point_shot_per * 100, data.get(0), holder, 1);
                    }
                    if (data.size() >= 2 && data.get(1) != null) {
                        showData(data.get(1).two_point_shot_per * 100, data.get(1), holder, 2);
                    }
                    if (data.size() >= 3 && data.get(2) != null) {
                        showData(data.get(2).two_point_shot_per * 100, data.get(2), holder, 3);
                    }
                    break;
                case 7:
                    if (data.size() >= 1 && data.get(0) != null) {
                        showData(data.get(0).three_point_shot_per * 100, data.get(0), holder, 1);
                    }
                    if (data.size() >= 2 && data.get(1) != null) {
                        showData(data.get(1).three_point_shot_per * 100, data.get(1), holder, 2);
                    }
                    if (data.size() >= 3 && data.get(2) != null) {
                        showData(data.get(2).three_point_shot_per * 100, data.get(2), holder, 3);
                    }
                    break;
                case 8:
                    if (data.size() >= 1 && data.get(0) != null) {
                        showData(data.get(0).free_throw_per * 100, data.get(0), holder, 1);
                    }
                    if (data.size() >= 2 && data.get(1) != null) {
                        showData(data.get(1).free_throw_per * 100, data.get(1), holder, 2);
                    }
                    if (data.size() >= 3 && data.get(2) != null) {
                        showData(data.get(2).free_throw_per * 100, data.get(2), holder, 3);
                    }
                    break;
                case 9:
                    if (data.size() >= 1 && data.get(0) != null) {
                        showData(data.get(0).fouled, data.get(0), holder, 1);
                    }
                    if (data.size() >= 2 && data.get(1) != null) {
                        showData(data.get(1).fouled, data.get(1), holder, 2);
                    }
                    if (data.size() >= 3 && data.get(2) != null) {
                        showData(data.get(2).fouled, data.get(2), holder, 3);
                    }
                    break;
                case 10:
                    if (data.size() >= 1 && data.get(0) != null) {
                        showData(data.get(0).foul, data.get(0), holder, 1);
                    }
                    if (data.size() >= 2 && data.get(1) != null) {
                        showData(data.get(1).foul, data.get(1), holder, 2);
                    }
                    if (data.size() >= 3 && data.get(2) != null) {
                        showData(data.get(2).foul, data.get(2), holder, 3);
                    }
                    break;
                case 11:
                    if (data.size() >= 1 && data.get(0) != null) {
                        showData(data.get(0).turnover, data.get(0), holder, 1);
                    }
                    if (data.size() >= 2 && data.get(1) != null) {
                        showData(data.get(1).turnover, data.get(1), holder, 2);
                    }
                    if (data.size() >= 3 && data.get(2) != null) {
                        showData(data.get(2).turnover, data.get(2), holder, 3);
                    }
                    break;
            }
        }

    }

    /**
     * position selects which slot's value, name and logo views receive this club; any position
     * other than 1, 2 or 3 changes nothing. The value is rounded to one decimal place, so 98.46
     * shows as "98.5" and 12 as "12.0".
     */
    private void showData(float value, BestClubRank club, DataHolder holder, int position) {
        switch (position) {
            case 1:
                holder.tvValue1.setText(String.format("%.1f", value));
                holder.tvValueName1.setText(club.name);
                ImageLoader.getInstance()
                        .load(club.logo)
                        .placeHolder(R.drawable.ic_default_club)
                        .into(holder.ivValue1);
                // The lambda captures this club, so a tap reports the club shown in this slot, and
                // the listener set on the model at tap time receives it.
                holder.ivValue1.setOnClickListener(v -> {
                    if (onLogoClickListener != null) {
                        onLogoClickListener.onItemClick(club.club_id, v);
                    }
                });
                break;
            case 2:
                holder.tvValue2.setText(String.format("%.1f", value));
                holder.tvValueName2.setText(club.name);
                ImageLoader.getInstance()
                        .load(club.logo)
                        .placeHolder(R.drawable.ic_default_club)
                        .into(holder.ivValue2);
                holder.ivValue2.setOnClickListener(v -> {
                    if (onLogoClickListener != null) {
                        onLogoClickListener.onItemClick(club.club_id, v);
                    }
                });
                break;
            case 3:
                holder.tvValue3.setText(String.format("%.1f", value));
                holder.tvValueName3.setText(club.name);
                ImageLoader.getInstance()
                        .load(club.logo)
                        .placeHolder(R.drawable.ic_default_club)
                        .into(holder.ivValue3);
                holder.ivValue3.setOnClickListener(v -> {
                    if (onLogoClickListener != null) {
                        onLogoClickListener.onItemClick(club.club_id, v);
                    }
                });
                break;
            default:
                break;
        }
    }


    /**
     * Stores the list, context and rank type. The list and the type must belong together, because
     * bind takes the field to show from type.typeNo rather than from the list.
     */
    public BestClubRankModel setData(List<BestClubRank> data, Context context, Global.RankType type) {
        this.data = data;
        this.type = type;
        this.context = context;
        return this;
    }

    /**
     * Returning this lets the controller chain the setters before id and addTo.
     */
    public BestClubRankModel setOnLogoClickListener(OnItemClickListener<String> onLogoClickListener) {
        this.onLogoClickListener = onLogoClickListener;
        return this;
    }

    public BestClubRankModel setOnItemHeadClickListener(OnItemClickListener<Integer> onItemHeadClickListener) {
        this.onItemHeadClickListener = onItemHeadClickListener;
        return this;
    }

    /**
     * Holds the views of one item_data_single item. The fields are assigned by
     * BestClubRankModel$DataHolder_ViewBinding, which looks each one up by the id in its
     * annotation.
     */
    static class DataHolder extends NsgEpoxyHolder {
        @BindView(R.id.rlStat)
        RelativeLayout rlStat;
        @BindView(R.id.tvStatName)
        TextView tvStatName;
        @BindView(R.id.tvValue1)
        TextView tvValue1;
        @BindView(R.id.tvValue2)
        TextView tvValue2;
        @BindView(R.id.tvValue3)
        TextView tvValue3;
        @BindView(R.id.ivValue1)
        ImageView ivValue1;
        @BindView(R.id.ivValue2)
        ImageView ivValue2;
        @BindView(R.id.ivValue3)
        ImageView ivValue3;
        @BindView(R.id.tvValueName1)
        TextView tvValueName1;
        @BindView(R.id.tvValueName2)
        TextView tvValueName2;
        @BindView(R.id.tvValueName3)
        TextView tvValueName3;
        @BindView(R.id.tvValueNameSub1)
        TextView tvValueNameSub1;
        @BindView(R.id.tvValueNameSub2)
        TextView tvValueNameSub2;
        @BindView(R.id.tvValueNameSub3)
        TextView tvValueNameSub3;

    }
}
