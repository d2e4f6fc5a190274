package com.soltalia.videoapp.push;

/**
 * The "type" value of a push payload, telling VideoListActivity where its "destination" leads.
 */
public enum NotificationType {
    VIDEO_DETAIL("video_detail"),
    GAME("game"),
    LIVE("live"),
    CONTEST("contest"),
    WEB("web");

    private final String type;

    NotificationType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
