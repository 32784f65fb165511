package com.zallemex.zz.centerbuilder.bean;

/**
 * A comment under a video as VideoCommentAdapter shows it: nickname, text, time
 * ("yyyy-MM-dd HH:mm") and avatar URL.
 */
public class VideoCommentData {

    public static class ContentBean {
        private String nicheng;
        private String comcontent;
        private String comtime;
        private String photo;

        public String getNicheng() {
            return nicheng;
        }

        public String getComcontent() {
            return comcontent;
        }

        public String getComtime() {
            return comtime;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
