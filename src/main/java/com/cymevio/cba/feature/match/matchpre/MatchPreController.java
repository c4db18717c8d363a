/*
 * Turns one pre-match data object into the list's models: two match summary models when data is
 * present, otherwise a single empty-state model. Both summary models share the same logo handling,
 * which opens the club page for the tapped club's id. setData must run before a model build,
 * because buildModelsImpl reads only the stored fields.
 */
package com.cymevio.cba.feature.match.matchpre;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.cba.feature.data.DataEmptyModel;
import com.cymevio.cba.library_commoncore.epoxy.NsgEpoxyController;
import com.cymevio.cba.model.data.SchedulePreData;

class MatchPreController extends NsgEpoxyController {

    private SchedulePreData data;
    private Context context;

    @Override
    protected void buildModelsImpl() {
        if (data != null) {
            new MatchPreModelA()
                    .setData(data, context)
                    .setOnLogoClickListener((clubId, v) -> {
                        // greenChannel skips ARouter's interceptors, so this goes straight to the
                        // /data/club route with the club id under "id".
                        ARouter.getInstance().build("/data/club").withString("id", clubId).greenChannel().navigation();
                    })
                    .id("MatchPreModelA")
                    .addTo(this);
            new MatchPreModelB()
                    .setData(data, context)
                    .setOnLogoClickListener((clubId, v) -> {
                        ARouter.getInstance().build("/data/club").withString("id", clubId).greenChannel().navigation();
                    })
                    .id("MatchPreModelB")
                    .addTo(this);
        } else {
            // A constant id is enough because at most one empty model is added.
            new DataEmptyModel().id(0L).addTo(this);
        }
    }

    void setData(SchedulePreData data, Context context) {
        this.data = data;
        this.context = context;
    }
}
