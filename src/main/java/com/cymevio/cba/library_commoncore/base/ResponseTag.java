package com.cymevio.cba.library_commoncore.base;

/**
 * Envelope of the user host's replies.
 */
public class ResponseTag<T> {
    public boolean success;
    public int errCode;
    public String message;
    public T data;
}
