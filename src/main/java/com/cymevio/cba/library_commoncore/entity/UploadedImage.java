/*
 * Result of an image upload, where requestSuccess() treats only oper_code 1 as success.
 */
package com.cymevio.cba.library_commoncore.entity;

public class UploadedImage {

    public int oper_code;
    public String key;
    public String message;

    public boolean requestSuccess() {
        return 1 == oper_code;
    }
}
