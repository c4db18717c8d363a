/*
 * Plain data holder for a paged list of messages. Page position, neighbours and totals sit at the
 * top level, and each message is a ListBean whose sender portrait and nick name come in a nested
 * wrapper. It has no behaviour; every field is public and set directly.
 */
package com.cymevio.cba.library_commoncore.entity;

import java.util.List;

public class Message {

    public int totalPageNumber;
    public boolean hasNext;
    public int next;
    public boolean needPage;
    public int prev;
    public int pageNo;
    public boolean hasPrev;
    public int totalItemNumber;
    public int pageSize;
    public List<ListBean> list;

    public static class ListBean {

        public String action;
        public int id;
        public String type;
        public String content;
        public int isAll;
        public int isRead;
        public int openNum;
        public int receiveNum;
        public int isAppH5;
        public long createdAt;
        public UserInfoWrapperBean userInfoWrapper;
        public int isDelete;
        public long updatedAt;

        public static class UserInfoWrapperBean {
            public String portrait;
            public String nickName;
        }
    }
}
