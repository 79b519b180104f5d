/*
 * Read-only video entry with title, URL, cover image and duration text, filled by Gson from the
 * bundled JSON assets through its private fields.
 */
package com.evrizo.drawing.entity;

public class VideoModel {
    private String title;
    private String url;
    private String img;
    private String duration;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getImg() {
        return img;
    }

    public String getDuration() {
        return duration;
    }
}
