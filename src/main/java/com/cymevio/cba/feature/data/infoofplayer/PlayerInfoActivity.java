/*
 * Shows one player's profile: a header with name, number, nationality, age, position, height,
 * weight and images, plus a RecyclerView of stats. onCreate reads the player id from the intent
 * extra "id" and asks DataPresenter.getPlayerInfo for it. The presenter answers through DataView:
 * onShowData fills the header and attaches a fresh PlayerInfoController's adapter, onEmpty shows
 * the controller's empty model, and onFail swaps the list for the error layout. The tryAgain
 * button sends the same request again with the progress bar visible.
 */
package com.cymevio.cba.feature.data.infoofplayer;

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
import com.cymevio.cba.library_commoncore.imageloader.CircleTransformation;
import com.cymevio.cba.library_commoncore.imageloader.ImageLoader;
import com.cymevio.cba.model.data.PlayerInfo;

/**
 * 球员信息页
 */
@Route(path = "/data/player")
public class PlayerInfoActivity extends BaseActivity implements DataView{

    @BindView(R.id.ivBack) ImageView ivBack;
    @BindView(R.id.pb) ProgressBar progressBar;
    @BindView(R.id.rlHead) RelativeLayout toolBar;
    @BindView(R.id.layoutNetError) ViewGroup layoutNetError;
    @BindView(R.id.tv_title) TextView title;
    @BindView(R.id.tvNumber) TextView tvNumber;
    @BindView(R.id.tvCountry) TextView tvCountry;
    @BindView(R.id.tvPosition) TextView tvPosition;

    @BindView(R.id.ivPlayer) ImageView ivPlayer;
    @BindView(R.id.ivClub) ImageView ivClub;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;

    private PlayerInfoController controller;

    private String playerId;

    private DataPresenter presenter;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_player_info;
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the presenter call, because the request uses playerId.
        getData();
        ivBack.setOnClickListener(v -> finish());
        enableTranslucentStatusBar(toolBar);
        presenter = new DataPresenter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        presenter.getPlayerInfo(0, playerId);
        // onEmpty reuses this instance, while onShowData replaces it with a new one.
        controller = new PlayerInfoController();
    }

    @OnClick(R.id.tryAgain)
    public void refresh() {
        // Only the progress bar is shown here. The error layout stays until showData hides it or
        // onFail shows it again.
        progressBar.setVisibility(View.VISIBLE);
        presenter.getPlayerInfo(0, playerId);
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
        showData((PlayerInfo) data.data);
        // A new controller each time gives a fresh adapter. setData comes before requestModelBuild
        // so the build sees the player.
        controller = new PlayerInfoController();
        controller.setData((PlayerInfo) data.data, this, playerId);
        controller.requestModelBuild();
        recyclerView.setAdapter(controller.getAdapter());
    }

    @Override
    public void onShowDataSpecial(Object data) {

    }

    @Override
    public void onFail() {
        // The error state hides both the progress bar and the list.
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        layoutNetError.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEmpty() {
        // With null the header texts and images stay as they were, but the list becomes visible
        // and the progress and error views are hidden.
        showData(null);
        controller.setData(null, this, playerId);
        recyclerView.setAdapter(controller.getAdapter());
        controller.requestModelBuild();
    }

    void showData(PlayerInfo data) {
        if (data != null ) {
            title.setText(data.player_name);
            // For example, player_number 23 shows as "#23".
            tvNumber.setText("#" + data.player_number);
            tvCountry.setText("国籍:" + data.player_country + " 年龄:" + data.player_age);
            tvPosition.setText("位置:" + data.position + " 身高:" + data.player_height + "cm 体重:" + data.player_weight + "公斤");
            ImageLoader.getInstance().load(data.club_logo)
                    .placeHolder(R.drawable.ic_default_club)
                    .into(ivClub);
            ImageLoader.getInstance().load(data.player_logo)
                    .transform(new CircleTransformation())
                    .placeHolder(R.drawable.ic_default_player)
                    .into(ivPlayer);
        }
        recyclerView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        layoutNetError.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the activity's own teardown.
        presenter.destroy();
        super.onDestroy();
    }
}
