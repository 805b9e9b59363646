/*
 * Gson fills the fields by matching JSON keys to field names, and only getters are exposed.
 */
package com.brarevel.freelancing.model.api;

import java.util.List;

/**
 * Reply to mod "valley", action "adlist". link is a YouTube video id.
 */
public class AdListModel {
    private String status;
    /**
     * Null if the reply has no "videoads" key.
     */
    private List<VideoadsBean> videoads;

    public String getStatus() {
        return status;
    }

    public List<VideoadsBean> getVideoads() {
        return videoads;
    }

    public static class VideoadsBean {
        private String link;
        private String title;

        public String getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }
    }
}
