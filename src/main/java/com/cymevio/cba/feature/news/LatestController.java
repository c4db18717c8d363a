/*
 * Builds the latest-news Epoxy list from one HomeCombinedData: a roll model, a matches model, and
 * one news model per article, in that order. The fragment gives it the data with setData and
 * appends later pages with addNews. It also gives it the set of read article links, which picks
 * the read or unread model for each article. refreshNewsReadTimes changes the stored articles in
 * place, so a model rebuild is needed to show the change.
 */
package com.cymevio.cba.feature.news;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.cba.R;
import com.cymevio.cba.library_commoncore.epoxy.NsgEpoxyController;
import com.cymevio.cba.library_commoncore.widget.ptr.NsgPtrLayout;
import com.cymevio.cba.model.news.HomeCombinedData;
import com.cymevio.cba.model.news.NewsList;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;

import java.util.Set;

import javax.annotation.Nonnull;

public class LatestController extends NsgEpoxyController {
    private HomeCombinedData data;
    private Context context;
    private Set<String> readedNews;
    private NsgPtrLayout ptrLayout;

    public void setPtrLayout(@NonNull NsgPtrLayout ptrLayout) {
        this.ptrLayout = ptrLayout;
    }

    /**
     * Stores a new HomeCombinedData built from the incoming rolls, news list and matches. Later
     * calls to addNews and refreshNewsReadTimes change this stored object's news list.
     */
    public void setData(@NonNull HomeCombinedData data, @NonNull Context context) {
        this.data = null;
        this.data = new HomeCombinedData(data.rolls, data.newsList, data.matches);
        this.context = context;
    }

    public void setReadedNewsData(Set<String> ids) {
        this.readedNews = ids;
    }

    /**
     * setData must have run first with a news list whose data list is non-null, or the addAll
     * throws. The paging fields are copied before the items are appended, so getNextPageNumber
     * reflects the page just added.
     */
    public void addNews(NewsList list) {
        if (list != null) {
            copyValue(list);
        }
        if (list != null && list.data != null && list.data.size() > 0) {
            data.newsList.data.addAll(list.data);
        }
    }

    /**
     * Only the paging fields are copied. The items are left alone, and nothing happens until a
     * stored news list with a data list exists.
     */
    public void copyValue(@Nonnull NewsList newsList) {
        if (data != null && data.newsList != null && data.newsList.data != null) {
            data.newsList.hasNext = newsList.hasNext;
            data.newsList.hasPrev = newsList.hasPrev;
            data.newsList.needPage = newsList.needPage;
            data.newsList.next = newsList.next;
            data.newsList.totalItemNumber = newsList.totalItemNumber;
            data.newsList.totalPageNumber = newsList.totalPageNumber;
        }
    }

    /**
     * Each article whose id equals newsId gets the new read count. The index comes from indexOf,
     * which returns the first equal entry. Errors are swallowed by the empty handler. No scheduler
     * is set, so this runs on the calling thread before the method returns.
     */
    public void refreshNewsReadTimes(String newsId, String readTimes) {
        if (!TextUtils.isEmpty(newsId)) {
            Observable.fromIterable(data.newsList.data)
                .filter(news -> news.id.equals(newsId))
                .flatMap(news -> Observable.just(data.newsList.data.indexOf(news)))
                .subscribe(index -> {
                    data.newsList.data.get(index).readTimes = readTimes;
                }, throwable -> {

                });
        }
    }

    /**
     * Returns 0 when there is no further page or no data yet. The fragment's paginator takes 0 as
     * "stop loading".
     */
    int getNextPageNumber() {
        return data != null && data.newsList != null && data.newsList.hasNext ? data.newsList.next : 0;
    }

    /**
     * Each model id is the hashCode of its data, so Epoxy can match models across rebuilds. This
     * dereferences data directly, so setData must have run before any build.
     */
    @Override
    protected void buildModelsImpl() {
        if (data.rolls != null && data.rolls.size() != 0) {
            new RollModel()
                .setPtrLayout(ptrLayout)
                .setData(data.rolls)
                .id(data.rolls.hashCode())
                .addTo(this);
        }
        if (data.matches != null && data.matches.size() > 0) {
            new MatchesModel()
                .setData(data.matches)
                .setContext(context)
                .id(data.matches.hashCode())
                .addTo(this);
        }
        if (data.newsList != null && data.newsList.data != null && data.newsList.data.size() != 0) {
            for (int i = 0; i < data.newsList.data.size(); i++) {
                // Read state is keyed by the article's links field, not its id. Articles whose
                // links are in the set get the read-style model.
                if (readedNews != null && readedNews.contains(data.newsList.data.get(i).links)) {
                    new NewsReadedModel()
                        .setData(data.newsList.data.get(i))
                        .isVideo(data.newsList.data.get(i).newsTypeId == 4)
                        .setOnItemClickListener((news, itemView) -> {
                            MobclickAgent.onEvent(context, getUmengStatistics(context, news.newsTypeId));
                            ARouter.getInstance()
                                .build("/news/detail")
                                .withString("newsId", news.id)
                                .greenChannel()
                                .navigation();
                        })
                        .id(data.newsList.data.get(i).hashCode())
                        .addTo(this);
                } else {
                    new NewsModel()
                        .setData(data.newsList.data.get(i))
                        .isVideo(data.newsList.data.get(i).newsTypeId == 4)
                        .setOnItemClickListener((news, itemView) -> {
                            MobclickAgent.onEvent(context, getUmengStatistics(context, news.newsTypeId));
                            ARouter.getInstance()
                                .build("/news/detail")
                                .withString("newsId", news.id)
                                .greenChannel()
                                .navigation();
                        })
                        .id(data.newsList.data.get(i).hashCode())
                        .addTo(this);
                }
            }
        }
    }

    /**
     * Maps a news type to the analytics event name sent on click. Types 6, 1, 4 and 8 have their
     * own events. Type 3 and any unlisted type fall back to the normal-news event.
     */
    private String getUmengStatistics(Context context, int type) {
        String ret;
        switch (type) {
            case 6:
                ret = context.getString(R.string.core_umeng_event_news_battle_click);
                break;
            case 1:
                ret = context.getString(R.string.core_umeng_event_news_post_click);
                break;
            case 4:
                ret = context.getString(R.string.core_umeng_event_news_video_click);
                break;
            case 8:
                ret = context.getString(R.string.core_umeng_event_news_image_click);
                break;
            case 3:
            default:
                ret = context.getString(R.string.core_umeng_event_news_normal_click);
                break;
        }
        return ret;
    }

}
