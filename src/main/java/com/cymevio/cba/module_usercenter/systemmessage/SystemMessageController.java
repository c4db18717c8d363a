/*
 * Epoxy controller that holds one Message. setData replaces it; addMessage appends a later page's
 * items and copies that page's paging fields. buildModelsImpl emits one SystemMessageModel per
 * item, using the item's index as its id. The paginator reads the paging fields through
 * getNextPageNumber.
 */
package com.cymevio.cba.module_usercenter.systemmessage;

import android.content.Context;
import android.support.annotation.NonNull;

import com.cymevio.cba.library_commoncore.entity.Message;
import com.cymevio.cba.library_commoncore.epoxy.NsgEpoxyController;

import javax.annotation.Nonnull;

public class SystemMessageController extends NsgEpoxyController {
    private Message data;
    private Context context;

    /**
     * Only stores the data; the caller's other setters are left to trigger the build.
     */
    public void setData(@NonNull Message data, @NonNull Context context) {
        this.data = data;
        this.context = context;

    }

    public void addMessage(Message response) {
        if(response != null) {
            // The paging fields are copied even when the page has no items, so a hasNext of false
            // still stops further paging.
            copyValue(response);
        }
        if (response != null && response.list != null && response.list.size() > 0) {

            // Appends to the list from the first page; data must already be set by setData.
            data.list.addAll(response.list);
        }
    }

    public void copyValue(@Nonnull Message response) {
        if(data != null) {
            data.hasNext = response.hasNext;
            data.hasPrev = response.hasPrev;
            data.needPage = response.needPage;
            data.next = response.next;
            data.totalItemNumber = response.totalItemNumber;
            data.totalPageNumber = response.totalPageNumber;
        }
    }

    @Override
    protected void buildModelsImpl() {
        // Index ids stay stable because pages are only appended. data must be set before the first
        // build.
        for(int i = 0; i < data.list.size(); i++) {
            new SystemMessageModel()
                    .setData(data.list.get(i))
                    .id(i)
                    .addTo(this);
        }
    }

    int getNextPageNumber() {
        // 0 means "no next page", and the paginator checks for it.
        return data != null && data.hasNext ? data.next : 0;
    }

}
