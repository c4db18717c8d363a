/*
 * Full-screen list of a player's recent league games, opened through the "/data/player/more" route
 * with the player id in the "id" extra. onCreate reads that id and then asks a DataPresenter for
 * the data. The presenter answers through the DataView callbacks, which append one row per game or
 * switch to the error or empty overlay. The refresh button repeats the request, and onDestroy
 * releases the presenter.
 */
package com.cymevio.cba.feature.data.infoofplayer;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cymevio.cba.R;
import com.cymevio.cba.feature.data.DataPresenter;
import com.cymevio.cba.feature.data.DataView;
import com.cymevio.cba.library_commoncore.base.BaseActivity;
import com.cymevio.cba.library_commoncore.base.Response;
import com.cymevio.cba.library_commoncore.util.TimeHelper;
import com.cymevio.cba.model.data.PlayerInfoSeason;

@Route(path = "/data/player/more")
public class PlayerInfoMoreActivity extends BaseActivity implements DataView {

    private DataPresenter presenter;
    /**
     * Read from the intent's "id" extra; it is null when the extra is missing and is passed to the
     * presenter as it stands.
     */
    private String playerId;

    @BindView(R.id.rlHead)
    RelativeLayout toolBar;
    @BindView(R.id.llData)
    LinearLayout llData;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.pb)
    ProgressBar progressBar;
    @BindView(R.id.layoutNetError)
    ViewGroup layoutNetError;
    @BindView(R.id.LayoutEmpty)
    ViewGroup layoutEmpty;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_player_info_more;
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The @BindView fields must be bound by the time super.onCreate returns, because ivBack is
        // used two lines later.
        super.onCreate(savedInstanceState);
        // Must run before the presenter call so that playerId is set when the request goes out.
        getData();
        ivBack.setOnClickListener(v -> finish());

        enableTranslucentStatusBar(toolBar);

        presenter = new DataPresenter(this);

        presenter.getPlayerMoreInfo(0,playerId);


    }

    @OnClick(R.id.btRefresh)
    public void refresh(){
        // The spinner is hidden again by showData on success or by onFail on error; the error
        // overlay stays visible until one of them runs.
        progressBar.setVisibility(View.VISIBLE);
        presenter.getPlayerMoreInfo(0, playerId);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return super.isSupportSwipeBack();
    }

    private void getData() {


        playerId = getIntent().getStringExtra("id");

    }

    @Override
    public void onShowData(Response data) {
        // Expects the presenter to put a PlayerInfoSeason in data.data; any other type throws
        // ClassCastException here.
        showData((PlayerInfoSeason) data.data);
    }

    @Override
    public void onShowDataSpecial(Object data) {

    }

    @Override
    public void onFail() {
        // Rows already in llData stay in place; only the overlays change.
        progressBar.setVisibility(View.GONE);
        layoutNetError.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEmpty() {
        // showData(null) adds no rows but hides the progress bar and every overlay, layoutEmpty
        // included. It must therefore run before layoutEmpty is shown; in the reverse order the
        // empty view would be hidden again.
        showData(null);
        layoutEmpty.setVisibility(View.VISIBLE);
        layoutNetError.setVisibility(View.GONE);
    }

    /**
     * Appends a header row and one filled row per game to llData without clearing it, then hides
     * the progress bar and both overlays; a null result only does the hiding.
     */
    void showData(PlayerInfoSeason result) {
        if (result != null){
            // The header reuses the game-row layout with its own texts left in place, as in
            // PlayerInfoModel's section 2.
            View headerRow = getLayoutInflater().inflate(R.layout.item_player_recent5,null);
            llData.addView(headerRow);
            for (int i =0;i<result.player_recent_league.size();i++){
                View gameRow = getLayoutInflater().inflate(R.layout.item_player_recent5,null);
                TextView tvAvgSeason = gameRow.findViewById(R.id.tvAvgSeason);
                tvAvgSeason.setText(TimeHelper.getFormattedTimeForDate(result.player_recent_league.get(i).match_time));
                TextView tvType = gameRow.findViewById(R.id.tvType);
                tvType.setText(result.player_recent_league.get(i).league_type_name);
                TextView tvAvgRound = gameRow.findViewById(R.id.tvAvgRound);
                // The score cell has the same layout as the recent-games card: home abbreviation,
                // home score, guest score, then guest abbreviation.
                tvAvgRound.setText(String.format("%s %s-%s %s", result.player_recent_league.get(i).home_club_abbr, result.player_recent_league.get(i).home_score, result.player_recent_league.get(i).guest_score,result.player_recent_league.get(i).guest_club_abbr));
                TextView tvAvgScore = gameRow.findViewById(R.id.tvAvgScore);
                tvAvgScore.setText(String.format("%.1f", result.player_recent_league.get(i).score));
                TextView tvAvgRebound = gameRow.findViewById(R.id.tvAvgRebound);
                tvAvgRebound.setText(String.format("%.1f", result.player_recent_league.get(i).reboundTotal));
                TextView tvAvgAssist = gameRow.findViewById(R.id.tvAvgAssist);
                tvAvgAssist.setText(String.format("%.1f", result.player_recent_league.get(i).assist));
                TextView tvAvgBlock = gameRow.findViewById(R.id.tvAvgBlock);
                tvAvgBlock.setText(String.format("%.1f", result.player_recent_league.get(i).block));
                TextView tvAvgSteal = gameRow.findViewById(R.id.tvAvgSteal);
                tvAvgSteal.setText(String.format("%.1f", result.player_recent_league.get(i).steal));
                TextView tvAvgTwoPer = gameRow.findViewById(R.id.tvAvgTwoPer);
                // Ratios are scaled to percent with one decimal, so 0.333 shows as "33.3".
                tvAvgTwoPer.setText(String.format("%.1f", result.player_recent_league.get(i).pointShotPer2*100));
                TextView tvAvgThreePer = gameRow.findViewById(R.id.tvAvgThreePer);
                tvAvgThreePer.setText(String.format("%.1f", result.player_recent_league.get(i).pointShotPer3*100));
                TextView tvAvgFreePer = gameRow.findViewById(R.id.tvAvgFreePer);
                tvAvgFreePer.setText(String.format("%.1f", result.player_recent_league.get(i).freeThrowPer*100));
                TextView tvAvgFouled = gameRow.findViewById(R.id.tvAvgFouled);
                tvAvgFouled.setText(String.format("%.1f", result.player_recent_league.get(i).fouled));
                TextView tvAvgFoul = gameRow.findViewById(R.id.tvAvgFoul);
                tvAvgFoul.setText(String.format("%.1f", result.player_recent_league.get(i).foul));
                TextView tvAvgTo = gameRow.findViewById(R.id.tvAvgTo);
                tvAvgTo.setText(String.format("%.1f", result.player_recent_league.get(i).turnover));

                llData.addView(gameRow);
            }
        }
        progressBar.setVisibility(View.GONE);
        layoutEmpty.setVisibility(View.GONE);
        layoutNetError.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the Activity's own teardown. It is created in onCreate,
        // so onCreate must have reached that line.
        presenter.destroy();
        super.onDestroy();
    }
}
