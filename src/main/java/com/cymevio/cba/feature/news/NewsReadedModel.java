/*
 * Epoxy list row for a news item already read. It fills the same views as NewsModel (logo, title,
 * read count and optional video badge), then paints the title and read count grey. Callers
 * configure it with the chained setData, isVideo and setOnItemClickListener calls. bind rewrites
 * every view, so a reused holder carries nothing over from the previous row.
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

public class NewsReadedModel extends EpoxyModelWithHolder<NewsReadedModel.NewsHolder> {
    @EpoxyAttribute
    News newsDatas;
    boolean isVideo;
    OnItemClickListener<News> onItemClickListener;

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_news_readed;
    }

    public NewsReadedModel isVideo(boolean isVideo) {
        this.isVideo = isVideo;
        return this;
    }

    @Override
    public void bind(NewsHolder holder) {
        super.bind(holder);
        holder.itemTitle.setText(!TextUtils.isEmpty(newsDatas.title)? newsDatas.title : "");
        // A count above 999, for example "1200", shows as "999+阅读", and "7" shows as "7阅读".
        // Anything Long.parseLong cannot read, such as "n/a", leaves the label empty.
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
        // An empty logo falls straight to the placeholder. A set logo loads with the placeholder
        // shown until the image arrives.
        if (!TextUtils.isEmpty(newsDatas.logo)) {
            ImageLoader.getInstance().load(newsDatas.logo).placeHolder(R.drawable.img_default_layer).into(holder.itemImage);
        } else {
            holder.itemImage.setImageResource(R.drawable.img_default_layer);
        }
        holder.itemView.setOnClickListener(v -> {
            // The field is read when the click occurs, so with no listener set a click does
            // nothing.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(newsDatas, v);
            }
        });
        // Visibility is set in both branches, so a reused holder never keeps the badge from an
        // earlier video row.
        if (isVideo) {
            holder.itemVideo.setVisibility(View.VISIBLE);
        }else {
            holder.itemVideo.setVisibility(View.GONE);
        }

        //已读资讯文字置灰
        holder.itemTitle.setTextColor(0xffd7d7d7);
        holder.itemTimes.setTextColor(0xffd7d7d7);
    }

    @Override
    protected NewsHolder createNewHolder() {
        return new NewsHolder();
    }

    public NewsReadedModel setData(News newsDatas) {
        this.newsDatas = newsDatas;
        return this;
    }

    public NewsReadedModel setOnItemClickListener(OnItemClickListener<News> onItemClickListener) {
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
