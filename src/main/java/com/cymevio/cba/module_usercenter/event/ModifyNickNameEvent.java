/*
 * An event carrying a new nickname string, set at construction and returned unchanged.
 */
package com.cymevio.cba.module_usercenter.event;

public class ModifyNickNameEvent {
    private String nickName;

    public String getNickName() {
        return nickName;
    }

    public ModifyNickNameEvent(String nickName) {
        this.nickName = nickName;
    }
}
