/*
 * Turns a list of match videos into Epoxy rows. setData stores the list and a Context, and
 * buildModelsImpl runs after a model build is requested. It adds either one empty-state row or one
 * video row per item. Tapping a row opens the video page on Wi-Fi and otherwise asks about the
 * network first; it logs a click event either way.
 */
package com.cymevio.cba.feature.match.matchend;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.cba.feature.data.DataEmptyModel;
import com.cymevio.cba.library_commoncore.epoxy.NsgEpoxyController;
import com.cymevio.cba.library_commoncore.util.NetworkUtil;
import com.cymevio.cba.model.data.MatchVideo;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

class MatchEndController extends NsgEpoxyController {
    private List<MatchVideo> data;
    private Context context;

    MatchEndController() {

    }

    @Override
    protected void buildModelsImpl() {
        // A null list and an empty list both produce the single empty-state row with id 0.
        if (data == null || data.size() == 0) {
            new DataEmptyModel().id(0).addTo(this);
            return;
        }

        // Each row's id is its list index, so a row keeps its id across rebuilds only while the
        // list order stays the same.
        for (int i = 0; i < data.size(); i++) {
            new MatchVideoModel()
                    .setData(data.get(i), context)
                    .setOnClickListener((url, itemView) -> {
                        if (NetworkUtil.isConnectedWifi(context)) {
                            // greenChannel makes ARouter skip its interceptors for this
                            // navigation; the tapped row's url is passed on to the video page.
                            ARouter.getInstance().build("/data/video")
                                    .withString("title", "集锦")
                                    .withString("url", url)
                                    .greenChannel()
                                    .navigation();
                        } else {
                            // This path casts context to FragmentActivity, so setData must receive
                            // an activity of that type, not an application context.
                            ChooseNetWorkFragment.newInstance(url).show(((FragmentActivity) context).getSupportFragmentManager(), "net");
                        }

                        MobclickAgent.onEvent(context, "event_match_end_click");
                    })
                    .id(i)
                    .addTo(MatchEndController.this);
        }
    }

    void setData(List<MatchVideo> data, Context context) {
        this.data = data;
        this.context = context;
    }
}
