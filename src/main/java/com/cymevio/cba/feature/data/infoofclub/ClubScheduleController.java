/*
 * Builds the club schedule as Epoxy rows. Each month gets a ScheduleHeadModel carrying the month
 * label, followed by one ScheduleModel per match; clicking a match opens the /data/match route.
 * While building, it records in current the row of the last match whose status is not 3, and
 * getTargetPosition turns that into the starting scroll position. getHeadPosition maps any adapter
 * position back to its month index for the floating header.
 */
package com.cymevio.cba.feature.data.infoofclub;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.cba.feature.data.DataEmptyModel;
import com.cymevio.cba.library_commoncore.epoxy.NsgEpoxyController;
import com.cymevio.cba.model.data.MonthDayType;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 球队赛程表的controller
 */
class ClubScheduleController extends NsgEpoxyController {
    private List<MonthDayType> data;
    private Context context ;
    private boolean isFromClub;
    private int current;

    @Override
    protected void buildModelsImpl() {
        if (data != null){
            // Match rows take ids counting up from 1000, apart from the header ids, which are
            // month indices.
            int id = 1000 ;
            int rowCount = 0;

            for (int i = 0; i < data.size(); i++) {
                // rowCount counts rows built so far, headers included, so it equals a row's adapter
                // position plus one.
                rowCount += 1;
                // The year is the first four characters of month_type and the month is everything
                // after the fifth; a value shorter than five characters throws
                // StringIndexOutOfBoundsException.
                new ScheduleHeadModel().setData(String.format("%s年%s月",data.get(i).month_type.substring(0,4),data.get(i).month_type.substring(5))).id(i).addTo(this);

                for (int j = 0; j < data.get(i).matchDataList.size(); j++) {
                    // Copies of the loop counters for the click lambda, which can capture only
                    // effectively final values.
                    int finalI = i;
                    int finalJ = j;
                    
                    rowCount += 1;
                    // Overwritten for each match, so current ends at the last match in list order
                    // whose status is not 3.
                    if (data.get(finalI).matchDataList.get(finalJ).matchStatus != 3){
                        current = rowCount;
                    }
                    // The last argument is false only for a month's final match.
                    new ScheduleModel().setData(data.get(i).matchDataList.get(j), context,isFromClub,i,j != data.get(i).matchDataList.size()-1).setOnItemClickListener((s, itemView) -> {

                        // Passes the whole match object, its id, and its status under "position"
                        // to the match page.
                        ARouter.getInstance().build("/data/match").withSerializable("data", data.get(finalI).matchDataList.get(finalJ)).withString("id", data.get(finalI).matchDataList.get(finalJ).id).withInt("position", data.get(finalI).matchDataList.get(finalJ).matchStatus).greenChannel().navigation();
                        MobclickAgent.onEvent(context, "event_club_match_click");

                    }).id(id++).addTo(this);
                    
                }
            }
        }else {
            new DataEmptyModel().id(0l).addTo(this);
        }
    }

    /**
     * Only stores the values; the caller requests the model build.
     */
    void setData (List<MonthDayType> data, Context context, boolean isFromClub) {
        this.data = data;
        this.context = context;
        this.isFromClub = isFromClub;
    }

    /***
     * 获取上浮的item的位置并且梳理位置偏差
     * @param position 上浮的位置
     * @return 梳理后的位置
     */
    public int getHeadPosition(int position){
        // For a match row this returns its headIndex field; for a header it returns the model id, which
        // is its month index.
        return getAdapter().getModelAtPosition(position) instanceof ScheduleModel ? ((ScheduleModel)getAdapter().getModelAtPosition(position)).headIndex : (int) getAdapter().getModelAtPosition(position).id();
    }
    //拿到列表的初始位置
    public int getTargetPosition(){
        // Reads the models from the latest build. current minus one is that match's position, but
        // if the row before the match is a header, the header's position is returned instead. For
        // example, with a month header at 0 and matches at 1 and 2, current 2 gives 0 and current
        // 3 gives 2.
        return current>=2 && getAdapter().getModelAtPosition(current -2) instanceof ScheduleHeadModel ? current -2 : current - 1 ;
    }
}
