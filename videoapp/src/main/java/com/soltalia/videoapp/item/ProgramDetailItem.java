/*
 * Holds a program's caption and cover together with its video list, each set and read through
 * plain accessors.
 */
package com.soltalia.videoapp.item;

import java.util.ArrayList;

/**
 * A program with its videos. getVideos returns null until setVideos is called.
 */
public class ProgramDetailItem {

    /**
     * caption and cover start null; nothing here fills defaults.
     */
    private String caption;
    private String cover;
    private ArrayList<VideoItem> videos;

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public ArrayList<VideoItem> getVideos() {
        return videos;
    }

    public void setVideos(ArrayList<VideoItem> videos) {
        this.videos = videos;
    }
}
