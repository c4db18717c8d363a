/*
 * Builds the schedule list: a header for each day, then one row for each match of that day, or a
 * single empty-state row when no list is set. Clicking a match row opens MatchActivity with the
 * match, its id and its status. During the build it records where the last status-1 match sits.
 * getTargetPosition turns that into a scroll position, and getHeadPosition maps a list position
 * back to its day index.
 */
package com.cymevio.cba.feature.match;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.cba.feature.data.DataEmptyModel;
import com.cymevio.cba.feature.data.infoofclub.ScheduleHeadModel;
import com.cymevio.cba.feature.data.infoofclub.ScheduleModel;
import com.cymevio.cba.library_commoncore.epoxy.NsgEpoxyController;
import com.cymevio.cba.library_commoncore.util.TimeHelper;
import com.cymevio.cba.model.data.MonthDayType;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

class MatchScheduleController extends NsgEpoxyController {
    private List<MonthDayType> data;
    private Context context;
    private boolean isFromClub;
    /**
     * 1-based count of the last status-1 match among all added models; 0 until one is seen and not
     * reset between builds.
     */
    private int current;


    @Override
    protected void buildModelsImpl() {
        if (null != data) {
            // Row ids start at 1000 while header ids are day indexes, so ids stay distinct while
            // there are fewer than 1000 days.
            int id = 1000;
            int target = 0;
            for (int i = 0; i < data.size(); i++) {
                // Counts every added model, so target minus one is that model's adapter position.
                target++;
                new ScheduleHeadModel()
                        .setData(TimeHelper.getMatchTime(data.get(i).day_type))
                        .id(i)
                        .addTo(this);
                int finalI = i;
                for (int j = 0; j < data.get(i).matchDataList.size(); j++) {
                    int finalJ = j;
                    target++;
                    if (data.get(finalI).matchDataList.get(finalJ).matchStatus == 1) {
                        current = target;
                    }
                    // The last flag is true for every row except a day's final one.
                    new ScheduleModel()
                            .setData(data.get(i).matchDataList.get(j), context, isFromClub, i, j != data.get(i).matchDataList.size() - 1)
                            .setOnItemClickListener((s, itemView) -> {
                                MobclickAgent.onEvent(context, "event_match_click");
                                // The status goes out as "position", which MatchActivity reads to
                                // pick its starting tab.
                                ARouter.getInstance().build("/data/match")
                                        .withSerializable("data", data.get(finalI).matchDataList.get(finalJ))
                                        .withString("id", data.get(finalI).matchDataList.get(finalJ).id)
                                        .withInt("position", data.get(finalI).matchDataList.get(finalJ).matchStatus)
                                        .greenChannel()
                                        .navigation();
                            })
                            .id(id++)
                            .addTo(this);
                }
            }
        } else {
            new DataEmptyModel().id(0L).addTo(this);
        }
    }

    /**
     * Only stores the values; the models change on the next build.
     */
    void setData(List<MonthDayType> data, Context context, boolean isFromClub) {
        this.data = data;
        this.context = context;
        this.isFromClub = isFromClub;
    }

    public int getHeadPosition(int position) {
        // A negative position gives 0. A match row gives its headIndex value, which setData receives as
        // the day index i. A header gives its id, which is also the day index.
        return position >= 0 ?
                getAdapter().getModelAtPosition(position) instanceof ScheduleModel ?
                        ((ScheduleModel) getAdapter().getModelAtPosition(position)).headIndex
                        : (int) getAdapter().getModelAtPosition(position).id()
                : 0;
    }

    /**
     * Example: header at 1, match A at 2, status-1 match B at 3 gives current 3; the model at
     * position 1 is A, not a header, so B's own position 2 is returned. If A had status 1, current
     * is 2, position 0 is the header, and 0 is returned. With current 0 the result is -1.
     */
    public int getTargetPosition() {
        return current >= 2 && getAdapter().getModelAtPosition(current - 2) instanceof ScheduleHeadModel ? current - 2 : current - 1;
    }
}
