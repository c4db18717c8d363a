/*
 * Describes one video for a match, linked by match_id, with its picture, address and links text.
 */
package com.cymevio.cba.model.data;

public class MatchVideo {
    public String id;
    public String video_desc;
    public String match_id;
    public String links;
    public String video_picture;
    public String video_url;
}
