package com.cymevio.cba.library_commoncore.base;

/**
 * Envelope of the news and match hosts' replies.
 */
public class Response<T> {
    public boolean success;
    public int errCode;
    public String message;
    public int operCode;
    public T data;
}
