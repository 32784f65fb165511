package com.zallemex.zz.centerbuilder.bean;

/**
 * Reply of startpic: Content.data is the address of the start picture.
 */
public class StartImgBean {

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
        private String data;

        public String getData() {
            return data;
        }
    }
}
