/*
 * Plain holder for a start picture address and the action address paired with it.
 */
package com.cymevio.cba.model.app;

public class SplashImage {
    public String startPictureUrl;
    public String pictureActionUrl;
}
