/*
 * One page of news items from a paged JSON response. Gson fills data from the "list" key, and the
 * other fields are paging counters and flags. The class is marked for Parceler.
 */
package com.cymevio.cba.model.news;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class NewsList {
    @SerializedName("list")
    public List<News> data;
    public int totalItemNumber;
    public int totalPageNumber;
    public int pageNo;
    public int pageSize;
    public int prev;
    public int next;
    public boolean hasPrev;
    public boolean hasNext;
    public boolean needPage;
}
