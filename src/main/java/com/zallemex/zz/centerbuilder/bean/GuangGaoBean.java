package com.zallemex.zz.centerbuilder.bean;

/**
 * Reply of guanggao: the one ad with its picture and the page it opens.
 */
public class GuangGaoBean {

    private String ErrorCode;
    private String ErrorContent;
    private ContentBean Content;

    public String getErrorCode() {
        return ErrorCode;
    }

    public String getErrorContent() {
        return ErrorContent;
    }

    public ContentBean getContent() {
        return Content;
    }

    public static class ContentBean {

        private String id;
        /**
         * Address of the ad picture.
         */
        private String image;
        /**
         * A whole number sent as a string.
         */
        private String imgnum;
        /**
         * Page opened on a tap, or "" to show the picture itself.
         */
        private String url;

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getImgnum() {
            return imgnum;
        }

        public String getUrl() {
            return url;
        }
    }
}
