/*
 * Plain holder of five public string fields describing a push item.
 */
package com.cymevio.cba.library_commoncore.entity;

public class PushEntity {
    public String frame;
    public String id;
    public String url;
    public String title;
    public String action;
}
