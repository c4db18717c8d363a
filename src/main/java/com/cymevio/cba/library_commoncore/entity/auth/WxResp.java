/*
 * Holds four string token and id fields of an auth response.
 */
package com.cymevio.cba.library_commoncore.entity.auth;

public class WxResp {
    public String access_token;
    public String refresh_token;
    public String openid;
    public String unionid;
}
