/*
 * Builds one card of a player's data page inside an Epoxy list. setData supplies the PlayerInfo,
 * the hosting Activity, the section number and the player id, and bind then clears the card's
 * containers and fills them with inflated stat rows for that section. Season rows come from
 * initAllDataItem, while the recent-games and career branches fill their rows inline with the same
 * per-stat formatting. Global.playerRecordMap holds the number of visible seasons for each player
 * id, so rows revealed through the "more" row stay revealed when the card is bound again. setData
 * must come before bind, and its context must be an Activity.
 */
package com.cymevio.cba.feature.data.infoofplayer;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.cymevio.cba.R;
import com.cymevio.cba.library_commoncore.epoxy.NsgEpoxyHolder;
import com.cymevio.cba.library_commoncore.epoxy.OnItemClickListener;
import com.cymevio.cba.library_commoncore.util.TimeHelper;
import com.cymevio.cba.manager.Global;
import com.cymevio.cba.model.data.PlayerInfo;
import com.cymevio.cba.model.data.PlayerRank;

/**
 * Epoxy row that renders one section of a player's data page: section 1 is season
 * averages, 2 is the recent five games, 3 is career totals. Any other section, or a null data,
 * leaves the row with only its layout.
 */
class PlayerInfoModel extends EpoxyModelWithHolder<PlayerInfoModel.DataHolder> {
    /**
     * When null, bind only clears the containers and sets nothing else, not even the title.
     */
    @Nullable
    private PlayerInfo data;
    private int section;
    /**
     * Cast to Activity in bind and initAllDataItem to get a LayoutInflater, so a Context that is
     * not an Activity throws ClassCastException once data is non-null.
     */
    private Context context;
    private int playerId;
    /**
     * Number of seasons listed before "more" is tapped. It is overwritten from
     * Global.playerRecordMap when the map has this player and raised by each tap. bind never
     * resets it to 2, so it lasts as long as the model.
     */
    private int size=2;

    /**
     * Receives a null item and the tapped view when the section 2 "more" row is clicked; it may
     * stay null, and then the tap does nothing.
     */
    OnItemClickListener<String> onItemMoreClickListener;

    @Override
    protected DataHolder createNewHolder() {
        return new DataHolder();
    }


    @Override
    protected int getDefaultLayout() {
        return R.layout.item_player_data;
    }

    @Override
    public void bind(DataHolder holder) {
        // The list hands a reused holder back to bind, so the rows and the "more" row that an
        // earlier bind added go first: llParent keeps only its first child, llData's scroll view.
        super.bind(holder);
        holder.llData.removeAllViews();
        holder.llParent.removeViews(1, holder.llParent.getChildCount() - 1);
        // A null data skips every branch, so a rebound card whose data went away shows empty
        // containers but keeps its earlier title text.
        if (data!=null){
            switch (section){
                case 1:
                    // Inflated before the size check, but added to llParent only when some seasons
                    // stay hidden.
                    final View more = ((Activity)context).getLayoutInflater().inflate(R.layout.item_player_more_season,null);
                    holder.tvItemName.setText("赛季平均");

                    // This first item_player_avg row is left unfilled and serves as the column
                    // header above the season rows.
                    View v = ((Activity)context).getLayoutInflater().inflate(R.layout.item_player_avg,null);
                    holder.llData.addView(v);


                    // A stored count takes priority, so a player's expanded state survives a
                    // rebind and a new model. Without an entry, size keeps its current value,
                    // which is 2 on a new model.
                    if (Global.playerRecordMap.containsKey(playerId)){
                        size = Global.playerRecordMap.get(playerId);
                    }

                    // With five seasons and size 2, rows 0 and 1 are added and the more row is
                    // shown. With two or fewer seasons the else branch lists them all and no more
                    // row appears.
                    if (size < data.player_all_data.size()){
                        for (int i=0;i<size;i++){
                            holder.llData.addView(initAllDataItem(data.player_all_data.get(i)));
                        }
                        holder.llParent.addView(more);

                        // Each click reveals up to two more seasons and remembers the count per player
                        more.setOnClickListener(view -> {
                            // Trace from size 2 with five seasons: ++size makes 3 and index 2 is
                            // added; 3 is not 5, so ++size makes 4 and index 3 is added. The next
                            // tap adds index 4, size reaches 5 and the more row is removed, so
                            // size never passes the list size.
                            holder.llData.addView(initAllDataItem(data.player_all_data.get(++size-1)));
                            if (size == data.player_all_data.size()){
                                holder.llParent.removeView(more);
                            }else {
                                holder.llData.addView(initAllDataItem(data.player_all_data.get(++size-1)));
                                if (size == data.player_all_data.size()){
                                    holder.llParent.removeView(more);
                                }
                            }
                            // Saved after every tap so the next bind for this player restores the
                            // same number of rows.
                            Global.playerRecordMap.put(playerId,size);

                        });


                    }else {
                        // Taken when size is at least the season count, for example after the more
                        // row has revealed every season.
                        for (int i=0;i<data.player_all_data.size();i++){
                            holder.llData.addView(initAllDataItem(data.player_all_data.get(i)));
                        }
                    }

                    break;
                case 2:
                    holder.tvItemName.setText("赛季最近五场");

                    // Header row: it uses the same layout as the game rows but keeps the layout's
                    // own texts.
                    View headerRow = ((Activity)context).getLayoutInflater().inflate(R.layout.item_player_recent5,null);

                    holder.llData.addView(headerRow);

                    for (int i =0;i< data.player_recent_5.size();i++){
                        View gameRow = ((Activity)context).getLayoutInflater().inflate(R.layout.item_player_recent5,null);
                        TextView tvAvgSeason = gameRow.findViewById(R.id.tvAvgSeason);
                        // In this branch the tvAvgSeason column holds the game's date, formatted
                        // by TimeHelper.
                        tvAvgSeason.setText(TimeHelper.getFormattedTimeForDate(data.player_recent_5.get(i).match_time));
                        TextView tvType = gameRow.findViewById(R.id.tvType);
                        tvType.setText(data.player_recent_5.get(i).league_type_name);
                        TextView tvAvgRound = gameRow.findViewById(R.id.tvAvgRound);
                        // The score cell is built from the home abbreviation, home score, guest
                        // score and guest abbreviation, for example "A 98-95 B"; %s accepts these
                        // values whatever their type.
                        tvAvgRound.setText(String.format("%s %s-%s %s", data.player_recent_5.get(i).home_club_abbr, data.player_recent_5.get(i).home_score, data.player_recent_5.get(i).guest_score,data.player_recent_5.get(i).guest_club_abbr));
                        TextView tvAvgScore = gameRow.findViewById(R.id.tvAvgScore);
                        // %.1f needs a float or double, otherwise format throws
                        // IllegalFormatConversionException; the decimal separator follows the
                        // default locale.
                        tvAvgScore.setText(String.format("%.1f", data.player_recent_5.get(i).score));
                        TextView tvAvgRebound = gameRow.findViewById(R.id.tvAvgRebound);
                        tvAvgRebound.setText(String.format("%.1f", data.player_recent_5.get(i).reboundTotal));
                        TextView tvAvgAssist = gameRow.findViewById(R.id.tvAvgAssist);
                        tvAvgAssist.setText(String.format("%.1f", data.player_recent_5.get(i).assist));
                        TextView tvAvgBlock = gameRow.findViewById(R.id.tvAvgBlock);
                        tvAvgBlock.setText(String.format("%.1f", data.player_recent_5.get(i).block));
                        TextView tvAvgSteal = gameRow.findViewById(R.id.tvAvgSteal);
                        tvAvgSteal.setText(String.format("%.1f", data.player_recent_5.get(i).steal));
                        TextView tvAvgTwoPer = gameRow.findViewById(R.id.tvAvgTwoPer);
                        // Shooting ratios are fractions scaled to percent, so 0.456 shows as
                        // "45.6".
                        tvAvgTwoPer.setText(String.format("%.1f", data.player_recent_5.get(i).pointShotPer2*100));
                        TextView tvAvgThreePer = gameRow.findViewById(R.id.tvAvgThreePer);
                        tvAvgThreePer.setText(String.format("%.1f", data.player_recent_5.get(i).pointShotPer3*100));
                        TextView tvAvgFreePer = gameRow.findViewById(R.id.tvAvgFreePer);
                        tvAvgFreePer.setText(String.format("%.1f", data.player_recent_5.get(i).freeThrowPer*100));
                        TextView tvAvgFouled = gameRow.findViewById(R.id.tvAvgFouled);
                        tvAvgFouled.setText(String.format("%.1f", data.player_recent_5.get(i).fouled));
                        TextView tvAvgFoul = gameRow.findViewById(R.id.tvAvgFoul);
                        tvAvgFoul.setText(String.format("%.1f", data.player_recent_5.get(i).foul));
                        TextView tvAvgTo = gameRow.findViewById(R.id.tvAvgTo);
                        tvAvgTo.setText(String.format("%.1f", data.player_recent_5.get(i).turnover));

                        holder.llData.addView(gameRow);
                    }

                    // Unlike the section 1 more row, this one is added whatever the number of
                    // games, and its tap only reports to onItemMoreClickListener.
                    View view = ((Activity)context).getLayoutInflater().inflate(R.layout.item_player_more,null);
                    view.setOnClickListener(v1 -> {
                        if (onItemMoreClickListener!=null){
                            onItemMoreClickListener.onItemClick(null,v1);
                        }
                    });
                    holder.llParent.addView(view);

                    break;
                case 3:
                    holder.tvItemName.setText("职业生涯");

                    // Without career data the card shows only its title.
                    if (data.player_career != null){
                        // The first, unfilled career row acts as the column header, and the second
                        // row below it carries the values.
                        holder.llData.addView(((Activity)context).getLayoutInflater().inflate(R.layout.item_player_career,null));
                        View careerRow = ((Activity)context).getLayoutInflater().inflate(R.layout.item_player_career,null);
                        TextView tvAvgRound1 = careerRow.findViewById(R.id.tvAvgRound);
                        tvAvgRound1.setText(data.player_career.play_times);
                        TextView tvAvgScore1 = careerRow.findViewById(R.id.tvAvgScore);
                        tvAvgScore1.setText(String.format("%.1f", data.player_career.score));
                        TextView tvAvgRebound1 = careerRow.findViewById(R.id.tvAvgRebound);
                        tvAvgRebound1.setText(String.format("%.1f", data.player_career.rebound_total));
                        TextView tvAvgAssist1 = careerRow.findViewById(R.id.tvAvgAssist);
                        tvAvgAssist1.setText(String.format("%.1f", data.player_career.assist));
                        TextView tvAvgBlock1 = careerRow.findViewById(R.id.tvAvgBlock);
                        tvAvgBlock1.setText(String.format("%.1f", data.player_career.block));
                        TextView tvAvgSteal1 = careerRow.findViewById(R.id.tvAvgSteal);
                        tvAvgSteal1.setText(String.format("%.1f", data.player_career.steal));
                        TextView tvAvgTwoPer1 = careerRow.findViewById(R.id.tvAvgTwoPer);
                        tvAvgTwoPer1.setText(String.format("%.1f", data.player_career.two_point_shot_per * 100));
                        TextView tvAvgThreePer1 = careerRow.findViewById(R.id.tvAvgThreePer);
                        tvAvgThreePer1.setText(String.format("%.1f", data.player_career.three_point_shot_per*100));
                        TextView tvAvgFreePer1 = careerRow.findViewById(R.id.tvAvgFreePer);
                        tvAvgFreePer1.setText(String.format("%.1f", data.player_career.free_throw_per * 100));
                        TextView tvAvgFouled1 = careerRow.findViewById(R.id.tvAvgFouled);
                        tvAvgFouled1.setText(String.format("%.1f", data.player_career.fouled));
                        TextView tvAvgFoul1 = careerRow.findViewById(R.id.tvAvgFoul);
                        tvAvgFoul1.setText(String.format("%.1f", data.player_career.foul));
                        TextView tvAvgTo1 = careerRow.findViewById(R.id.tvAvgTo);
                        tvAvgTo1.setText(String.format("%.1f", data.player_career.turnover));
                        holder.llData.addView(careerRow);

                    }


                    break;
                // Other section values leave the cleared containers empty, and the title keeps its
                // previous text.
                default:
                    break;
            }
        }

    }

    /**
     * Builds one season row from a PlayerRank. It is used both for the first rows in section 1 and
     * by the more row's click handler, and both paths inflate through the Activity context.
     */
    private View initAllDataItem(PlayerRank data_rank){
        View seasonRow = ((Activity)context).getLayoutInflater().inflate(R.layout.item_player_avg,null);
        TextView tvAvgSeason = seasonRow.findViewById(R.id.tvAvgSeason);
        // Inserts a dash after the fourth character of the year's text, so 20182019 becomes
        // "2018-2019"; text shorter than four characters makes insert throw
        // StringIndexOutOfBoundsException.
        tvAvgSeason.setText(new StringBuilder(String.valueOf(data_rank.year)).insert(4,"-"));
        TextView tvType = seasonRow.findViewById(R.id.tvType);
        tvType.setText(data_rank.league_type_name);
        TextView tvAvgRound = seasonRow.findViewById(R.id.tvAvgRound);
        tvAvgRound.setText(data_rank.play_times);
        TextView tvAvgScore = seasonRow.findViewById(R.id.tvAvgScore);
        tvAvgScore.setText(String.format("%.1f", data_rank.score));
        TextView tvAvgRebound = seasonRow.findViewById(R.id.tvAvgRebound);
        tvAvgRebound.setText(String.format("%.1f", data_rank.rebound_total));
        TextView tvAvgAssist = seasonRow.findViewById(R.id.tvAvgAssist);
        tvAvgAssist.setText(String.format("%.1f", data_rank.assist));
        TextView tvAvgBlock = seasonRow.findViewById(R.id.tvAvgBlock);
        tvAvgBlock.setText(String.format("%.1f", data_rank.block));
        TextView tvAvgSteal = seasonRow.findViewById(R.id.tvAvgSteal);
        tvAvgSteal.setText(String.format("%.1f", data_rank.steal));
        TextView tvAvgTwoPer = seasonRow.findViewById(R.id.tvAvgTwoPer);
        // Uses the same fraction-to-percent scaling as the recent-games rows: 0.5 shows as "50.0".
        tvAvgTwoPer.setText(String.format("%.1f", data_rank.two_point_shot_per*100));
        TextView tvAvgThreePer = seasonRow.findViewById(R.id.tvAvgThreePer);
        tvAvgThreePer.setText(String.format("%.1f", data_rank.three_point_shot_per * 100));
        TextView tvAvgFreePer = seasonRow.findViewById(R.id.tvAvgFreePer);
        tvAvgFreePer.setText(String.format("%.1f", data_rank.free_throw_per * 100));
        TextView tvAvgFouled = seasonRow.findViewById(R.id.tvAvgFouled);
        tvAvgFouled.setText( String.format("%.1f", data_rank.fouled));
        TextView tvAvgFoul = seasonRow.findViewById(R.id.tvAvgFoul);
        tvAvgFoul.setText(String.format("%.1f", data_rank.foul));
        TextView tvAvgTo = seasonRow.findViewById(R.id.tvAvgTo);
        tvAvgTo.setText(String.format("%.1f",data_rank.turnover));


        return seasonRow;
    }

    /**
     * Holds the card's title and two containers. PlayerInfoModel$DataHolder_ViewBinding assigns
     * these fields by id, so they are null until it runs and again after its unbind.
     */
    static class DataHolder extends NsgEpoxyHolder{
        @BindView(R.id.tvItemName)
        TextView tvItemName;
        @BindView(R.id.llData)
        LinearLayout llData;
        @BindView(R.id.llParent)
        LinearLayout llParent;
    }


    /**
     * Only stores the values; nothing is drawn until Epoxy calls bind. Returns this so calls can
     * be chained.
     */
    public PlayerInfoModel setData(PlayerInfo data,Context context,int section,int playerId) {
        this.data = data;
        this.section = section;
        this.context = context;
        this.playerId = playerId;
        return this;
    }


    /**
     * Only the section 2 branch of bind reads this listener.
     */
    public PlayerInfoModel setOnItemMoreClickListener(OnItemClickListener<String> onItemClickListener) {
        this.onItemMoreClickListener = onItemClickListener;
        return this;
    }
}
