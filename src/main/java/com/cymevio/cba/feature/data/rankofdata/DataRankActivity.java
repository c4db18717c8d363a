/*
 * Requests one stat's ranking from DataPresenter in onCreate and on refresh, and gets the result
 * back through the DataView callbacks: a list goes to DataRankController, an empty result gives
 * its empty row, a failure shows the error layout. Each data update goes through the controller's
 * setData followed by requestModelBuild.
 */
package com.cymevio.cba.feature.data.rankofdata;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.cymevio.cba.manager.Global;

import java.util.List;

/**
 * Full ranking of one stat, opened from a leaderboard card's header: extra "type" is 1 for clubs
 * and 2 for players, "position" is the stat's typeNo - 1; the regular season's (league sub id 2).
 */
@Route(path = "/data/rank")
public class DataRankActivity extends BaseActivity implements DataView {
    @BindView(R.id.rlHead)
    RelativeLayout toolBar;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.pb)
    ProgressBar progressBar;
    @BindView(R.id.layoutNetError)
    ViewGroup layoutNetError;

    private DataPresenter presenter;
    private DataRankController controller;
    private int type;
    private int rankTypeNo;
    /**
     * The second argument of every getDataRank call from this screen.
     */
    private final int competitionId = 2;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_data_rank;
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "type" extra gives 0, which the controller treats as players since only 1
        // means clubs.
        type = getIntent().getIntExtra("type", 0);
        // Example: position 0 gives rankTypeNo 1; a missing extra also gives 1.
        rankTypeNo = getIntent().getIntExtra("position", 0) + 1;
        ivBack.setOnClickListener(v -> finish());
        enableTranslucentStatusBar(toolBar);
        // The title is the stat's typeName, set before any data arrives.
        title.setText(Global.findRankTypeById(rankTypeNo).typeName);
        presenter = new DataPresenter(this);
        controller = new DataRankController();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(controller.getAdapter());
        // First load; unlike refresh, this does not set the progress bar's visibility.
        presenter.getDataRank(0, competitionId, rankTypeNo, type);
    }

    @OnClick(R.id.btRefresh)
    public void refresh() {
        progressBar.setVisibility(View.VISIBLE);
        presenter.getDataRank(0, competitionId, rankTypeNo, type);
    }

    @Override
    public void onShowData(Response data) {
        showData();
        // The controller casts each element to BestClubRank when type is 1 and to PlayerRank
        // otherwise, and reads the stat's value through its typePath.
        controller.setData((List<?>) data.data, Global.findRankTypeById(rankTypeNo), type == 1);
        // Rows change only after this call; setData alone does not rebuild.
        controller.requestModelBuild();
    }

    @Override
    public void onShowDataSpecial(Object data) {

    }

    @Override
    public void onFail() {
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        layoutNetError.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEmpty() {
        showData();
        // A null list makes the controller build its single empty row.
        controller.setData(null, Global.findRankTypeById(rankTypeNo), type == 1);
        controller.requestModelBuild();
    }

    @Override
    public void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    /**
     * Used by onShowData and onEmpty; onFail instead hides the list and shows the error layout.
     */
    void showData() {
        recyclerView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        layoutNetError.setVisibility(View.GONE);
    }
}
