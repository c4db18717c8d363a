/*
 * Holds a login token and a user id string.
 */
package com.cymevio.cba.library_commoncore.entity.auth;

public class LoginInfo {
    public String token;
    public String unionuserid;
}
