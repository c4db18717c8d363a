/*
 * An event carrying a gender code string, which is passed in and read back unchanged.
 */
package com.cymevio.cba.module_usercenter.event;

public class ModifyGenderEvent {
    private String genderCode;

    public String getGenderCode() {
        return genderCode;
    }

    public ModifyGenderEvent(String genderCode) {
        this.genderCode = genderCode;
    }
}
