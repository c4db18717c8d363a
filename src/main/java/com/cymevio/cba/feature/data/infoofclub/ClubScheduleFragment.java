/*
 * Shows a club's match schedule in one tab of the club page, with a floating bar above the list
 * that names the month of the rows beneath it. onViewCreated reads the club id, sets up the list
 * and asks DataPresenter for the schedule. onShowData builds a ClubScheduleController, scrolls to
 * the row that controller picks and adds a scroll listener. That listener tracks the first visible
 * row in mCurrentPosition, relabels the bar through getHeadPosition and slides the bar up as the
 * next month header reaches it. Empty data goes to onEmpty, errors to onFail, and the refresh
 * button repeats the request.
 */
package com.cymevio.cba.feature.data.infoofclub;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cymevio.cba.R;
import com.cymevio.cba.feature.data.DataPresenter;
import com.cymevio.cba.feature.data.DataView;
import com.cymevio.cba.library_commoncore.base.BaseFragment;
import com.cymevio.cba.library_commoncore.base.Response;
import com.cymevio.cba.library_commoncore.util.TimeHelper;
import com.cymevio.cba.model.data.ClubSchedule;
import com.cymevio.cba.model.data.MonthDayType;

import java.util.List;

/***
 * 球队赛程表
 */
public class ClubScheduleFragment extends BaseFragment implements DataView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The floating month bar drawn over the list, separate from the header rows inside the list.
     */
    @BindView(R.id.tvMatchHead)
    TextView mSuspensionBar ;
    private DataPresenter presenter;
    private ClubScheduleController controller;
    private String clubId;
    /**
     * Bar height in pixels, read only when the scroll state changes, so it stays 0 until the first
     * such change.
     */
    private int mSuspensionHeight ;
    /**
     * First visible adapter position seen by the scroll listener; -1 until the first scroll event.
     */
    private int mCurrentPosition = -1;
    private List<MonthDayType> monthDayTypeList;
    /**
     * Month index read by updateSuspensionBarUp; it starts at 0.
     */
    private int currentHeadPosition = 0;
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
    @BindView(R.id.btRefresh)
    Button btRefresh;
    @BindView(R.id.layoutNetError)
    ViewGroup layoutNetError;
    @BindView(R.id.pb)
    ProgressBar progressBar;
    /***
     * 刷新点击事件
     */
    @OnClick(R.id.btRefresh)
    public void refresh(){
        // showData or onFail hides the progress bar again when the reply arrives.
        progressBar.setVisibility(View.VISIBLE);
        presenter.getClubScheduleInfo(0,clubId);
    }
    public static ClubScheduleFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        ClubScheduleFragment fragment = new ClubScheduleFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_data_list_common_no_ptr;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An id missing from the arguments becomes an empty string.
        clubId = getArguments().getString("id", "");
        presenter = new DataPresenter(this);
        // A recreated view has a new list, which cannot take the manager the old list still holds.
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        presenter.getClubScheduleInfo(0,clubId);
        // Kept for onEmpty; onShowData builds its own controller.
        controller = new ClubScheduleController();

    }
    @Override
    public void onShowData(Response response) {
        showData();
        // Casts without a check, and month_type must be non-null because its size is read next.
        monthDayTypeList = ((ClubSchedule)response.data).month_type;
        if (monthDayTypeList.size() != 0){
            mSuspensionBar.setVisibility(View.VISIBLE);
            controller = new ClubScheduleController();
            // true becomes the controller's isFromClub flag, which it passes to every
            // ScheduleModel.
            controller.setData(((ClubSchedule) response.data).month_type,getContext(),true);
            controller.requestModelBuild();
            recyclerView.setAdapter(controller.getAdapter());
            // getTargetPosition reads the controller's models, so this must follow
            // requestModelBuild.
            recyclerView.scrollToPosition(controller.getTargetPosition());
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Refreshes the bar height that onScrolled compares header tops against.
                    mSuspensionHeight = mSuspensionBar.getHeight();
                }

                @Override
                public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Epoxy uses a model's layout id as its view type, so this checks whether the
                    // row just after the first visible one is a month header.
                    if(controller.getAdapter().getItemViewType(mCurrentPosition +1) == R.layout.item_match_schedule_head){
                        // null when that header row is not laid out.
                        View view =linearLayoutManager.findViewByPosition(mCurrentPosition +1);
                        if (null != view) {
                            Log.d("top","" + view.getTop());
                            // Once the incoming header's top moves within the bar's height, the
                            // bar is shifted up by the overlap. With a 40-pixel bar and a header
                            // top of 25, the bar sits at -15, so the header appears to push it
                            // out.
                            if (view.getTop() <= mSuspensionHeight) {
                                mSuspensionBar.setY(-(mSuspensionHeight - view.getTop()));
                                // A negative dy means the list is scrolling toward its top.
                                if (dy < 0){
                                    updateSuspensionBarUp();
                                }else {
                                    updateSuspensionBar();
                                }
                            } else {
                                // The header is still below the bar, so the bar returns to its
                                // resting place.
                                mSuspensionBar.setY(0);
                                updateSuspensionBar();
                            }
                        }
                    }
                    Log.e("mCurrentPosition",""+mCurrentPosition);
                    Log.e("VisibleItemPosition",""+linearLayoutManager.findFirstVisibleItemPosition());
                    // When the first visible row changes, the bar snaps back to 0 and takes the
                    // label of that row's month.
                    if (mCurrentPosition != linearLayoutManager.findFirstVisibleItemPosition()) {
                        mCurrentPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        mSuspensionBar.setY(0);
                        updateSuspensionBar();
                    }
                    // canScrollVertically(-1) is false only at the top of the list, and there the
                    // bar is hidden.
                    if (!recyclerView.canScrollVertically(-1)) {
                        mSuspensionBar.setVisibility(View.GONE);
                    } else {
                        mSuspensionBar.setVisibility(View.VISIBLE);
                    }
                }
            });
                
        }else {
            // An empty month list shows the same empty row as an empty reply.
            onEmpty();
        }
    }

    @Override
    public void onShowDataSpecial(Object data) {

    }

    private void updateSuspensionBar() {
        // Skips relabeling before the first scroll event (position -1) and when the month index is
        // past the end of the list; otherwise it uses the same year-month format as the header
        // rows.
        if (mCurrentPosition >= 0 && monthDayTypeList != null && controller.getHeadPosition(mCurrentPosition) < monthDayTypeList.size()){
            mSuspensionBar.setText(String.format("%s年%s月",monthDayTypeList.get(controller.getHeadPosition(mCurrentPosition)).month_type.substring(0,4),monthDayTypeList.get(controller.getHeadPosition(mCurrentPosition)).month_type.substring(5)));
        }
    }
    private void updateSuspensionBarUp(){
        // Acts only for a month index from 1 to the list size minus one; it then shows the
        // previous entry's day_type together with the weekday TimeHelper derives from it.
        if (currentHeadPosition>=1 && currentHeadPosition < monthDayTypeList.size()){
            mSuspensionBar.setText(String.format("%s %s",monthDayTypeList.get(currentHeadPosition -1).day_type, TimeHelper.formatStringToWeek(monthDayTypeList.get(currentHeadPosition -1).day_type)));
        }
    }
    @Override
    public void onFail() {
        // Hides the bar along with the list, leaving only the network error layout.
        mSuspensionBar.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        layoutNetError.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEmpty() {
        showData();
        mSuspensionBar.setVisibility(View.GONE);
        // Relies on the controller created in onViewCreated; a null list makes it build one empty
        // row.
        controller.setData(null,getActivity(),true);
        recyclerView.setAdapter(controller.getAdapter());
        controller.requestModelBuild();
    }

    @Override
    public void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }
    /**
     * Shared by the success and empty paths: shows the list and hides the progress and error
     * views.
     */
    void showData(){
        recyclerView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        layoutNetError.setVisibility(View.GONE);
    }
}
