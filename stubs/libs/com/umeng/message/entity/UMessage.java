/*
 * Stand-in for the Umeng push SDK's message entity (com.umeng.message.entity.UMessage): a
 * received push as the app's click handling reads it.
 */
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {
    /** The push's custom payload, a JSON string. */
    public String custom;
    /** Extra key/value pairs sent with the push. */
    public Map<String, String> extra;
}
