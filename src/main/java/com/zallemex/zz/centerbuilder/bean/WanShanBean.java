/*
 * Holds the profile values the server stores: tname, shenfenzheng, danwei and address as strings
 * inside one ContentBean.
 */
package com.zallemex.zz.centerbuilder.bean;

/**
 * Reply of wanshan: error code, message and the stored profile values.
 */
public class WanShanBean {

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

    /**
     * ChangeWanShanBean extends this class without adding fields, so both replies are read through
     * these same four getters.
     */
    public static class ContentBean {
        private String tname;
        private String shenfenzheng;
        private String danwei;
        private String address;

        public String getTname() {
            return tname;
        }

        public String getShenfenzheng() {
            return shenfenzheng;
        }

        public String getDanwei() {
            return danwei;
        }

        public String getAddress() {
            return address;
        }
    }
}
