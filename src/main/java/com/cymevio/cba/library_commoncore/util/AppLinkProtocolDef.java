/*
 * Holds the values of the frame field in app links and push messages. AppLinkUtil and
 * HandlePushUtils match these in switch statements to pick a destination. With SOURCE retention
 * the annotation is dropped at compile time, and only the string constants are used at run time.
 */
package com.cymevio.cba.library_commoncore.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AppLinkProtocolDef {

    String COMMON = "common";
    String HOME = "home";
    String NEWS = "news";
    String NEWS_HOME = "news-home";
    String MATCH = "match";
    String MATCH_HOME = "match-home";
    String FORUM = "forum";
    String FORUM_HOME = "forum-home";
    String SHOP = "shop";
    String SHOP_HOME = "shop-home";
    String SHOP_ORDER = "shop-order";
    String ACTIVITY = "activity";
    String EXPEDITIONARY = "expeditionary";
    String EXPEDITIONARY_HOME = "expeditionary-home";
    String PLAYER="player";
    String CLUB="club";
    String CLUB_HOME="club-home";

}
