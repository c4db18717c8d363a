/*
 * Epoxy list row showing one News item as picture, title and read count. It is configured through
 * the chained setData and setOnItemClickListener calls. bind fills the ButterKnife-bound holder
 * views each time and installs a click handler that forwards the item and the clicked view.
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

public class NewsImgModel extends EpoxyModelWithHolder<NewsImgModel.NewsImgHolder> {
    @EpoxyAttribute
    News newsDatas;
    OnItemClickListener<News> onItemClickListener;

    @Override
    protected NewsImgHolder createNewHolder() {
        return new NewsImgHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_news_img;
    }

    @Override
    public void bind(NewsImgHolder holder) {
        super.bind(holder);
        // A null or empty title becomes an empty string, so a reused row never keeps an older
        // title.
        holder.itemTitle.setText(!TextUtils.isEmpty(newsDatas.title)? newsDatas.title : "");

        // For example, "1500" gives "999+阅读" and "42" gives "42阅读" as written. A non-numeric value
        // such as "abc" makes parseLong throw, and the text is cleared.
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
        // With no logo URL, the placeholder is set directly. With a URL, the loader fits the image
        // to the view and shows the same placeholder while loading.
        if (!TextUtils.isEmpty(newsDatas.logo)) {
            ImageLoader.getInstance().load(newsDatas.logo).fit().placeHolder(R.drawable.img_default_layer).into(holder.itemImg);
        } else {
            holder.itemImg.setImageResource(R.drawable.img_default_layer);
        }
        holder.itemView.setOnClickListener(v -> {
            // The listener is read at click time, not at bind time, so one set later still gets
            // clicks; with none set, clicks do nothing.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(newsDatas, v);
            }
        });

    }

    public NewsImgModel setData(News newsDatas) {
        this.newsDatas = newsDatas;
        return this;
    }

    public NewsImgModel setOnItemClickListener(OnItemClickListener<News> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    static class NewsImgHolder extends NsgEpoxyHolder {
        @BindView(R.id.pictureIv)
        ImageView itemImg;
        @BindView(R.id.titleTv)
        TextView itemTitle;
        @BindView(R.id.readTimesTv)
        TextView itemTimes;
        @BindView(R.id.itemView)
        View itemView;
    }
}
