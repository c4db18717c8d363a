/*
 * An event carrying a new birthday as a string, read back through getBirthDay.
 */
package com.cymevio.cba.module_usercenter.event;

public class ModifyBirthEvent {
    private String birthDay;

    public ModifyBirthEvent(String birthDay) {
        this.birthDay = birthDay;
    }

    public String getBirthDay() {
        return birthDay;
    }
}
