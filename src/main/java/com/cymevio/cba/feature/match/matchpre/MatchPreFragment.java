/*
 * Shows the pre-match page for one match. It reads the match id from its arguments, asks a
 * DataPresenter for the data, and switches between a progress bar, the list and a network error
 * layout as the presenter reports back through DataView. A successful result feeds a fresh
 * MatchPreController, whose adapter is then set on the RecyclerView. An empty result reuses the
 * current controller with null data, which yields the empty-state model.
 */
package com.cymevio.cba.feature.match.matchpre;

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
import com.cymevio.cba.feature.data.DataPresenter;
import com.cymevio.cba.feature.data.DataView;
import com.cymevio.cba.library_commoncore.base.BaseFragment;
import com.cymevio.cba.library_commoncore.base.Response;
import com.cymevio.cba.model.data.SchedulePreData;

public class MatchPreFragment extends BaseFragment implements DataView {

    @BindView(R.id.pb)
    ProgressBar progressBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.layoutNetError)
    ViewGroup layoutNetError;
    @BindView(R.id.btRefresh)
    Button btRefresh;

    private String matchId;
    private MatchPreController controller;
    private DataPresenter presenter;

    @OnClick(R.id.btRefresh)
    public void refresh() {
        progressBar.setVisibility(View.VISIBLE);
        presenter.getMatchPreInfo(matchId);
    }

    /**
     * Stores the match id under "id", the key onViewCreated reads back. Fragments must be created
     * through this method, or getArguments returns null there.
     */
    public static MatchPreFragment newInstance(String matchId) {
        MatchPreFragment fragment = new MatchPreFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", matchId);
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
        matchId = getArguments().getString("id");
        presenter = new DataPresenter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        presenter.getMatchPreInfo(matchId);
        // Gives onEmpty a controller to use when no onShowData has run yet.
        controller = new MatchPreController();
    }

    @Override
    public void onShowData(Response data) {
        showData();
        controller = new MatchPreController();
        // The cast requires the response payload to be a SchedulePreData; anything else throws a
        // ClassCastException.
        controller.setData((SchedulePreData) data.data, getContext());
        controller.requestModelBuild();
        recyclerView.setAdapter(controller.getAdapter());
    }

    @Override
    public void onShowDataSpecial(Object data) {

    }

    @Override
    public void onFail() {
        progressBar.setVisibility(View.GONE);
        // Hiding the list and the progress bar leaves only the error layout and its refresh
        // button.
        recyclerView.setVisibility(View.GONE);
        layoutNetError.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEmpty() {
        showData();
        controller.setData(null, getContext());
        recyclerView.setAdapter(controller.getAdapter());
        controller.requestModelBuild();
    }

    @Override
    public void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    /**
     * The shared visibility state for any result that is not a failure.
     */
    void showData() {
        recyclerView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        layoutNetError.setVisibility(View.GONE);
    }
}
