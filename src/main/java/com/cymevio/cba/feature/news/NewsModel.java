/*
 * Epoxy list row for one News item with a logo, title, read count and optional video badge,
 * configured through the chained setData, isVideo and setOnItemClickListener calls. bind writes
 * every holder view on each call. Holders are reused across rows, so any view left untouched would
 * show the previous row's state.
 */
package com.cymevio.cba.feature.news;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.cymevio.cba.R;
import com.cymevio.cba.library_commoncore.epoxy.NsgEpoxyHolder;
import com.cymevio.cba.library_commoncore.epoxy.OnItemClickListener;
import com.cymevio.cba.library_commoncore.imageloader.ImageLoader;
import com.cymevio.cba.model.news.News;

public class NewsModel extends EpoxyModelWithHolder<NewsModel.NewsHolder> {
    @EpoxyAttribute
    News newsDatas;
    boolean isVideo;
    OnItemClickListener<News> onItemClickListener;

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_news_normal;
    }

    @Override
    public void bind(NewsHolder holder) {
        super.bind(holder);
        holder.itemTitle.setText(!TextUtils.isEmpty(newsDatas.title)? newsDatas.title : "");

        // Counts are capped for display: "2000" becomes "999+阅读" and "120" stays "120阅读". Text
        // that Long.parseLong rejects, such as "12k", clears the label.
        if (!TextUtils.isEmpty(newsDatas.readTimes)) {
            try {
                Long readtimes = Long.parseLong(newsDatas.readTimes);
                if (readtimes > 999) {
                    holder.itemTimes.setText("999+阅读");
                }else {
                    holder.itemTimes.setText(newsDatas.readTimes + "阅读");
                }
            } catch (Exception e) {
                holder.itemTimes.setText("");
            }
        } else {
            holder.itemTimes.setText("");
        }
        // Unlike NewsImgModel, the image loads without fit(). An empty logo shows the placeholder
        // drawable directly.
        if (!TextUtils.isEmpty(newsDatas.logo)) {
            ImageLoader.getInstance().load(newsDatas.logo).placeHolder(R.drawable.img_default_layer).into(holder.itemImage);
        } else {
            holder.itemImage.setImageResource(R.drawable.img_default_layer);
        }
        // The listener field is read at click time, so with no listener set a row click does
        // nothing.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(newsDatas, v);
            }
        });
        // Both branches are needed so that a reused holder that showed the badge for a video row
        // hides it for a plain one.
        if (isVideo) {
            holder.itemVideo.setVisibility(View.VISIBLE);
        }else {
            holder.itemVideo.setVisibility(View.GONE);
        }
    }

    @Override
    protected NewsHolder createNewHolder() {
        return new NewsHolder();
    }

    public NewsModel setData(News newsDatas) {
        this.newsDatas = newsDatas;
        return this;
    }
    public NewsModel isVideo(boolean isVideo) {
        this.isVideo = isVideo;
        return this;
    }

    public NewsModel setOnItemClickListener(OnItemClickListener<News> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    static class NewsHolder extends NsgEpoxyHolder {
        @BindView(R.id.normalNewsLogoIv)
        ImageView itemImage;
        @BindView(R.id.normalNewsTitleTv)
        TextView itemTitle;
        @BindView(R.id.normalNewsTimesTv)
        TextView itemTimes;
        @BindView(R.id.itemView)
        View itemView;
        @BindView(R.id.videoIv)
        ImageView itemVideo;
    }
}
