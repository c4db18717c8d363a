/*
 * Shows the video list of an ended match. onViewCreated reads the match id and status from the
 * arguments built by newInstance and asks DataPresenter for the match-end info, which answers
 * through the DataView callbacks. onShowData builds a fresh controller from the response, and
 * onEmpty gives the existing controller null data so it shows its empty row. onFail swaps the list
 * for the network-error layout, whose button repeats the same request. showData is the shared step
 * that reveals the list and hides the spinner and error views.
 */
package com.cymevio.cba.feature.match.matchend;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.cymevio.cba.R;
import com.cymevio.cba.event.MatchChangeEvent;
import com.cymevio.cba.feature.data.DataPresenter;
import com.cymevio.cba.feature.data.DataView;
import com.cymevio.cba.library_commoncore.base.BaseFragment;
import com.cymevio.cba.library_commoncore.base.Response;
import com.cymevio.cba.model.data.ScheduleEndData;

import org.greenrobot.eventbus.EventBus;

public class MatchEndFragment extends BaseFragment implements DataView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.pb)
    ProgressBar progressBar;
    @BindView(R.id.layoutNetError)
    ViewGroup layoutNetError;
    @BindView(R.id.btRefresh)
    Button btRefresh;

    /**
     * Replaced on every successful load; onEmpty needs it non-null, which the instance created in
     * onViewCreated provides.
     */
    private MatchEndController controller;

    private DataPresenter presenter;
    private String matchId;

    // 比赛状态，列表为空时用来判断是否通知比赛状态变化
    private int status;

    /**
     * Only the spinner is shown here; the error layout stays up until a callback calls showData or
     * onFail again.
     */
    @OnClick(R.id.btRefresh)
    public void refresh() {
        progressBar.setVisibility(View.VISIBLE);
        presenter.getMatchEndInfo(matchId);
    }

    public static MatchEndFragment newInstance(String matchId, int matchStatus) {
        MatchEndFragment fragment = new MatchEndFragment();

        Bundle bundle = new Bundle();
        bundle.putString("id", matchId);
        bundle.putInt("status", matchStatus);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_data_list_common_no_ptr;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments is non-null only when the fragment was created through newInstance; status
        // falls back to 0 when the key is absent.
        matchId = getArguments().getString("id");
        status = getArguments().getInt("status", 0);

        presenter = new DataPresenter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        presenter.getMatchEndInfo(matchId);

        controller = new MatchEndController();
    }

    @Override
    public void onShowData(Response data) {
        showData();

        controller = new MatchEndController();
        // The response payload must be ScheduleEndData, otherwise this cast throws
        // ClassCastException.
        controller.setData(((ScheduleEndData) data.data).videoUrl, getContext());
        controller.requestModelBuild();
        recyclerView.setAdapter(controller.getAdapter());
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

        // Null data makes the controller build only its empty-state row.
        controller.setData(null, getContext());
        recyclerView.setAdapter(controller.getAdapter());
        controller.requestModelBuild();

        // Only status 1 posts MatchChangeEvent, and only when the list comes back empty.
        if (status == 1) {
            EventBus.getDefault().post(new MatchChangeEvent());
        }
    }

    @Override
    public void onDestroy() {
        presenter.destroy();

        super.onDestroy();
    }

    void showData() {
        recyclerView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        layoutNetError.setVisibility(View.GONE);
    }
}
