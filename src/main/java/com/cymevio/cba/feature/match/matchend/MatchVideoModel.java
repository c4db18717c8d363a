/*
 * Epoxy model for one highlight in a finished match's video list. setData and setOnClickListener
 * store the video and the click handler. Epoxy calls bind with a holder of item_match_video's
 * views. bind shows the description, loads the picture fitted to its view with a placeholder, and
 * puts a click listener on the whole row.
 */
package com.cymevio.cba.feature.match.matchend;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.cymevio.cba.R;
import com.cymevio.cba.library_commoncore.epoxy.NsgEpoxyHolder;
import com.cymevio.cba.library_commoncore.epoxy.OnItemClickListener;
import com.cymevio.cba.library_commoncore.imageloader.ImageLoader;
import com.cymevio.cba.model.data.MatchVideo;

/**
 * One highlight: its picture and description; a tap hands the video's address to the listener.
 */
class MatchVideoModel extends EpoxyModelWithHolder<MatchVideoModel.DataHolder> {
    @Nullable
    private MatchVideo data;
    private Context context;
    private OnItemClickListener<String> onClickListener;

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_match_video;
    }

    @Override
    protected DataHolder createNewHolder() {
        return new DataHolder();
    }

    @Override
    public void bind(DataHolder holder) {
        super.bind(holder);
        if (data != null) {
            holder.tvVideoDesc.setText(data.video_desc);
            ImageLoader.getInstance()
                    .load(data.video_picture)
                    .fit()
                    .placeHolder(R.drawable.img_default_layer)
                    .into(holder.ivVideoPicture);
            // The listener field is read at tap time, not at bind time, so a listener set after
            // binding still gets the tap. If none is set, the tap does nothing. The listener
            // receives the video URL and the tapped view.
            holder.itemView.setOnClickListener(v -> {
                if (onClickListener != null) {
                    onClickListener.onItemClick(data.video_url, v);
                }
            });
        }
    }

    /**
     * Returns this so the call can be chained while the model is built.
     */
    public MatchVideoModel setData(MatchVideo data, Context context) {
        this.data = data;
        this.context = context;
        return this;
    }

    public MatchVideoModel setOnClickListener(OnItemClickListener<String> onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    static class DataHolder extends NsgEpoxyHolder {
        @BindView(R.id.itemView)
        LinearLayout itemView;
        @BindView(R.id.ivVideoPicture)
        ImageView ivVideoPicture;
        @BindView(R.id.tvVideoDesc)
        TextView tvVideoDesc;
    }
}
