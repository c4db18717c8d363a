/*
 * Renders one leaderboard card that shows the top three players for a single statistic. The
 * controller configures each model through setData and the two listener setters. Epoxy then
 * inflates the item layout, creates a DataHolder and calls bind. bind writes the card title, wires
 * the header tap and picks the statistic field from the rank type's number. It passes each of the
 * first three list entries to showData, which fills one numbered slot with the value, name, club
 * and avatar. Taps are handed back as an Integer position or a two-string route list, and the
 * controller does the navigation.
 */
package com.cymevio.cba.feature.data.rankofbestplayer;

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
import com.cymevio.cba.library_commoncore.imageloader.CircleTransformation;
import com.cymevio.cba.library_commoncore.imageloader.ImageLoader;
import com.cymevio.cba.manager.Global;
import com.cymevio.cba.model.data.PlayerRank;

import java.util.ArrayList;
import java.util.List;

class BestPlayerRankModel extends EpoxyModelWithHolder<BestPlayerRankModel.DataHolder> {
    private Context context;
    /**
     * Supplies the card title and typeNo. typeNo decides both the field read from each PlayerRank
     * and the position reported by a header tap. It must be non-null whenever data is non-null.
     */
    private Global.RankType type;
    /**
     * Entries are shown in list order, and only indices 0 to 2 are displayed.
     */
    @Nullable private List<PlayerRank> data;
    /**
     * Either listener may be null; taps on the header or on the avatars then do nothing.
     */
    OnItemClickListener<Integer> onItemHeadClickListener;
    OnItemClickListener<List<String>> onAvatarClickListener;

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
        // Sub-labels are forced visible on every bind, whatever state the recycled view was left
        // in.
        holder.tvValueNameSub1.setVisibility(View.VISIBLE);
        holder.tvValueNameSub2.setVisibility(View.VISIBLE);
        holder.tvValueNameSub3.setVisibility(View.VISIBLE);
        // With null data, the title, values and click handlers keep whatever the view already
        // showed.
        if (data != null) {
            holder.tvStatName.setText(type.typeName);
            holder.rlStat.setOnClickListener((v) -> {
                if (onItemHeadClickListener != null) {
                    // Positions are zero-based while typeNo starts at 1, so typeNo 1 reports 0 and
                    // typeNo 11 reports 10.
                    onItemHeadClickListener.onItemClick(type.typeNo - 1, v);
                }
            });
            // Every case follows one pattern: slot k is filled only if the list has at least k
            // entries and entry k−1 is non-null. A list of two therefore fills slots 1 and 2 and
            // leaves slot 3 untouched. A typeNo outside 1 to 11 matches no case and fills no slot.
            switch (type.typeNo) {
                case 1:
                    if (data.size() >= 1 && data.get(0) != null)
                        showData(data.get(0).score, data.get(0), holder, 1);
                    if (data.size() >= 2 && data.get(1) != null)
                        showData(data.get(1).score, data.get(1), holder, 2);
                    if (data.size() >= 3 && data.get(2) != null)
                        showData(data.get(2).score, data.get(2), holder, 3);
                    break;
                case 2:
                    if (data.size() >= 1 && data.get(0) != null)
                        showData(data.get(0).rebound_total, data.get(0), holder, 1);
                    if (data.size() >= 2 && data.get(1) != null)
                        showData(data.get(1).rebound_total, data.get(1), holder, 2);
                    if (data.size() >= 3 && data.get(2) != null)
                        showData(data.get(2).rebound_total, data.get(2), holder, 3);
                    break;
                case 3:
                    if (data.size() >= 1 && data.get(0) != null)
                        showData(data.get(0).assist, data.get(0), holder, 1);
                    if (data.size() >= 2 && data.get(1) != null)
                        showData(data.get(1).assist, data.get(1), holder, 2);
                    if (data.size() >= 3 && data.get(2) != null)
                        showData(data.get(2).assist, data.get(2), holder, 3);
                    break;
                case 4:
                    if (data.size() >= 1 && data.get(0) != null)
                        showData(data.get(0).block, data.get(0), holder, 1);
                    if (data.size() >= 2 && data.get(1) != null)
                        showData(data.get(1).block, data.get(1), holder, 2);
                    if (data.size() >= 3 && data.get(2) != null)
                        showData(data.get(2).block, data.get(2), holder, 3);
                    break;
                case 5:
                    if (data.size() >= 1 && data.get(0) != null)
                        showData(data.get(0).steal, data.get(0), holder, 1);
                    if (data.size() >= 2 && data.get(1) != null)
                        showData(data.get(1).steal, data.get(1), holder, 2);
                    if (data.size() >= 3 && data.get(2) != null)
                        showData(data.get(2).steal, data.get(2), holder, 3);
                    break;
                case 6:
                    // The shooting-percentage fields are multiplied by 100 before formatting, so
                    // 0.456 becomes 45.6 and is shown as "45.6".
                    if (data.size() >= 1 && data.get(0) != null)
                        showData(data.get(0).two_point_shot_per * 100, data.get(0), holder, 1);
                    if (data.size() >= 2 && data.get(1) != null)
                        showData(data.get(1).two_point_shot_per * 100, data.get(1), holder, 2);
                    if (data.size() >= 3 && data.get(2) != null)
                        showData(data.get(2).two_point_shot_per * 100, data.get(2), holder, 3);
                    break;
                case 7:
                    if (data.size() >= 1 && data.get(0) != null)
                        showData(data.get(0).three_point_shot_per * 100, data.get(0), holder, 1);
                    if (data.size() >= 2 && data.get(1) != null)
                        showData(data.get(1).three_point_shot_per * 100, data.get(1), holder, 2);
                    if (data.size() >= 3 && data.get(2) != null)
                        showData(data.get(2).three_point_shot_per * 100, data.get(2), holder, 3);
                    break;
                case 8:
                    if (data.size() >= 1 && data.get(0) != null)
                        showData(data.get(0).free_throw_per * 100, data.get(0), holder, 1);
                    if (data.size() >= 2 && data.get(1) != null)
                        showData(data.get(1).free_throw_per * 100, data.get(1), holder, 2);
                    if (data.size() >= 3 && data.get(2) != null)
                        showData(data.get(2).free_throw_per * 100, data.get(2), holder, 3);
                    break;
                case 9:
                    if (data.size() >= 1 && data.get(0) != null)
                        showData(data.get(0).fouled, data.get(0), holder, 1);
                    if (data.size() >= 2 && data.get(1) != null)
                        showData(data.get(1).fouled, data.get(1), holder, 2);
                    if (data.size() >= 3 && data.get(2) != null)
                        showData(data.get(2).fouled, data.get(2), holder, 3);
                    break;
                case 10:
                    if (data.size() >= 1 && data.get(0) != null)
                        showData(data.get(0).foul, data.get(0), holder, 1);
                    if (data.size() >= 2 && data.get(1) != null)
                        showData(data.get(1).foul, data.get(1), holder, 2);
                    if (data.size() >= 3 && data.get(2) != null)
                        showData(data.get(2).foul, data.get(2), holder, 3);
                    break;
                case 11:
                    // This case replaces the title set from type.typeName with a fixed label.
                    holder.tvStatName.setText("失误");
                    if (data.size() >= 1 && data.get(0) != null)
                        showData(data.get(0).turnover, data.get(0), holder, 1);
                    if (data.size() >= 2 && data.get(1) != null)
                        showData(data.get(1).turnover, data.get(1), holder, 2);
                    if (data.size() >= 3 && data.get(2) != null)
                        showData(data.get(2).turnover, data.get(2), holder, 3);
                    break;
            }
        }
    }

    /**
     * position selects the slot from 1 to 3; any other value changes nothing.
     */
    private void showData(float value, PlayerRank player, DataHolder holder, int position) {
        switch (position) {
            case 1:
                // Formatted to one decimal place in the default locale, so 23 shows as "23.0" and
                // 12.34 as "12.3".
                holder.tvValue1.setText(String.format("%.1f", value));
                holder.tvValueName1.setText(player.player_name);
                holder.tvValueNameSub1.setText(player.club_name);
                // The avatar is cropped to a circle, with the default player drawable shown in its
                // place until it loads.
                ImageLoader.getInstance()
                        .load(player.avatar)
                        .transform(new CircleTransformation())
                        .placeHolder(R.drawable.ic_default_player)
                        .into(holder.ivValue1);
                // The listener receives the route path and then the player id, the order
                // gotoPlayer in the controller reads by index. The list is built at tap time from
                // the player captured for this slot.
                holder.ivValue1.setOnClickListener((v) -> {
                    if (onAvatarClickListener != null) {
                        List<String> list = new ArrayList<>();
                        list.add("/data/player");
                        list.add(player.player_id);
                        onAvatarClickListener.onItemClick(list, v);
                    }
                });
                break;
            case 2:
                holder.tvValue2.setText(String.format("%.1f", value));
                holder.tvValueName2.setText(player.player_name);
                holder.tvValueNameSub2.setText(player.club_name);
                ImageLoader.getInstance()
                        .load(player.avatar)
                        .transform(new CircleTransformation())
                        .placeHolder(R.drawable.ic_default_player)
                        .into(holder.ivValue2);
                holder.ivValue2.setOnClickListener((v) -> {
                    if (onAvatarClickListener != null) {
                        List<String> list = new ArrayList<>();
                        list.add("/data/player");
                        list.add(player.player_id);
                        onAvatarClickListener.onItemClick(list, v);
                    }
                });
                break;
            case 3:
                holder.tvValue3.setText(String.format("%.1f", value));
                holder.tvValueName3.setText(player.player_name);
                holder.tvValueNameSub3.setText(player.club_name);
                ImageLoader.getInstance()
                        .load(player.avatar)
                        .transform(new CircleTransformation())
                        .placeHolder(R.drawable.ic_default_player)
                        .into(holder.ivValue3);
                holder.ivValue3.setOnClickListener((v) -> {
                    if (onAvatarClickListener != null) {
                        List<String> list = new ArrayList<>();
                        list.add("/data/player");
                        list.add(player.player_id);
                        onAvatarClickListener.onItemClick(list, v);
                    }
                });
                break;
        }

    }

    /**
     * Stores the inputs for the next bind and returns this, so the controller can chain the
     * listener setters and the id.
     */
    public BestPlayerRankModel setData(List<PlayerRank> data, Context context, Global.RankType type) {
        this.data = data;
        this.type = type;
        this.context = context;
        return this;
    }

    /**
     * The header lambda reads this field when it is tapped, so whichever listener is set at tap
     * time is the one called.
     */
    public BestPlayerRankModel setOnItemHeadClickListener(OnItemClickListener<Integer> onItemClickListener) {
        this.onItemHeadClickListener = onItemClickListener;
        return this;
    }

    /**
     * Read at tap time by the avatar lambdas created in showData, in the same way as the header
     * listener.
     */
    public BestPlayerRankModel setOnAvatarClickListener(OnItemClickListener<List<String>> onAvatarClickListener) {
        this.onAvatarClickListener = onAvatarClickListener;
        return this;
    }

    /**
     * Views of one card: a header plus three numbered slots, each with a value, an avatar, a name
     * and a club. BestPlayerRankModel$DataHolder_ViewBinding fills and clears these fields.
     */
    static class DataHolder extends NsgEpoxyHolder {
        @BindView(R.id.rlStat) RelativeLayout rlStat;
        @BindView(R.id.tvStatName) TextView tvStatName;
        @BindView(R.id.tvValue1) TextView tvValue1;
        @BindView(R.id.tvValue2) TextView tvValue2;
        @BindView(R.id.tvValue3) TextView tvValue3;
        @BindView(R.id.ivValue1) ImageView ivValue1;
        @BindView(R.id.ivValue2) ImageView ivValue2;
        @BindView(R.id.ivValue3) ImageView ivValue3;
        @BindView(R.id.tvValueName1) TextView tvValueName1;
        @BindView(R.id.tvValueName2) TextView tvValueName2;
        @BindView(R.id.tvValueName3) TextView tvValueName3;
        @BindView(R.id.tvValueNameSub1) TextView tvValueNameSub1;
        @BindView(R.id.tvValueNameSub2) TextView tvValueNameSub2;
        @BindView(R.id.tvValueNameSub3) TextView tvValueNameSub3;
    }

}
