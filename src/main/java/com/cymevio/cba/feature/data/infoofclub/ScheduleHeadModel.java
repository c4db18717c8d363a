/*
 * Epoxy model for one month header row in the club schedule, showing the label string passed to
 * setData. Its layout id doubles as the view type that ClubScheduleFragment checks to find header
 * rows while scrolling.
 */
package com.cymevio.cba.feature.data.infoofclub;

import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.cymevio.cba.R;
import com.cymevio.cba.library_commoncore.epoxy.NsgEpoxyHolder;

/***
 * 球队赛程 悬停item的藏首
 */
public class ScheduleHeadModel extends EpoxyModelWithHolder<ScheduleHeadModel.DataModelHolder> {
    private String data;
    @Override
    protected int getDefaultLayout() {
        return R.layout.item_match_schedule_head;
    }

    @Override
    protected DataModelHolder createNewHolder() {
        return new DataModelHolder();
    }

    @Override
    public void bind(DataModelHolder holder) {
        super.bind(holder);
        holder.tvMatchHead.setText(data);
    }
    /**
     * Returns this so the call can be chained with id and addTo.
     */
    public ScheduleHeadModel setData(String data) {
        this.data = data;
        return this;
    }
    /**
     * Its tvMatchHead field is assigned by ScheduleHeadModel$DataModelHolder_ViewBinding.
     */
    static class DataModelHolder extends NsgEpoxyHolder {
        @BindView(R.id.tvMatchHead)
        TextView tvMatchHead;
    }
}
