/*
 * Turns one list of news items into Epoxy models for a single news type. Type 4 marks items as
 * video, type 8 uses the image model, and other types use the plain news model. Clicking any item
 * opens the "/news/detail" route with the item's id. addNews appends a later page to the stored
 * list and copies its paging fields, which getNextPageNumber then reads to decide the next
 * request.
 */
package com.cymevio.cba.feature.news;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.cba.library_commoncore.epoxy.NsgEpoxyController;
import com.cymevio.cba.model.news.News;
import com.cymevio.cba.model.news.NewsList;

import javax.annotation.Nonnull;

public class TypedNewsController extends NsgEpoxyController {

    int type;
    NewsList newsList;

    public void setType(int type) {
        this.type = type;
    }

    public void setData(@Nonnull NewsList newsList) {
        this.newsList = newsList;
    }

    @Override
    protected void buildModelsImpl() {
        // With no list, no data, or zero items, no models are built.
        if (newsList == null || newsList.data == null || newsList.data.size() <= 0) {
            return;
        }
        // Each model's id is its index. Appended pages therefore continue the numbering: a first
        // page of 10 items gets ids 0–9 and the next page gets 10–19.
        for (int i = 0; i < newsList.data.size(); i++) {
            // types: 1 info, 4 video, 6 battle info, 8 image
            switch (type) {
                case 6:
                    buildNewsModel(i, newsList.data.get(i), false);
                    break;
                case 1:
                    buildNewsModel(i, newsList.data.get(i), false);
                    break;
                case 8:
                    new NewsImgModel()
                            .setData(newsList.data.get(i))
                            .setOnItemClickListener((news, itemView) -> ARouter.getInstance().build("/news/detail")
                                    .withString("newsId", news.id).greenChannel().navigation())
                            .id(i)
                            .addTo(this);
                    break;
                case 4:
                    buildNewsModel(i, newsList.data.get(i), true);
                    break;
                default:
                    buildNewsModel(i, newsList.data.get(i), false);
            }
        }
    }

    private void buildNewsModel(int id, News news, boolean isVideo) {
        new NewsModel()
                .setData(news)
                .isVideo(isVideo)
                .setOnItemClickListener((clicked, itemView) -> ARouter.getInstance().build("/news/detail")
                        .withString("newsId", clicked.id).greenChannel().navigation())
                .id(id)
                .addTo(this);
    }

    int getNextPageNumber() {
        // Returns 0 when there is no list or hasNext is false. The fragment reads 0 as "no more
        // pages", for example hasNext=true with next=3 gives 3.
        return newsList != null && newsList.hasNext ? newsList.next : 0;
    }

    public void addNews(NewsList newsList) {
        // Paging fields are copied before the data check, so an empty last page with hasNext=false
        // still stops further paging.
        if (newsList != null) {
            copyValue(newsList);
        }
        if (newsList == null || newsList.data == null || newsList.data.size() <= 0) {
            return;
        }
        // Items go into the same NewsList object that was passed to setData, so that object grows
        // too.
        this.newsList.data.addAll(newsList.data);
    }

    public void copyValue(@Nonnull NewsList newsList) {
        // Without a stored list there is nothing to update, and the incoming paging fields are
        // dropped.
        if (this.newsList == null || this.newsList.data == null) {
            return;
        }
        this.newsList.hasNext = newsList.hasNext;
        this.newsList.hasPrev = newsList.hasPrev;
        this.newsList.needPage = newsList.needPage;
        this.newsList.next = newsList.next;
        this.newsList.totalItemNumber = newsList.totalItemNumber;
        this.newsList.totalPageNumber = newsList.totalPageNumber;
    }
}
