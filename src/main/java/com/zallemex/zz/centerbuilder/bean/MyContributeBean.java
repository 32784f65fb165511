/*
 * Holds the parsed mycast reply: error code, message and a list of sent news, each with id, title,
 * time and body text.
 */
package com.zallemex.zz.centerbuilder.bean;

import java.util.List;

/**
 * Reply of mycast: the news the collector has sent.
 */
public class MyContributeBean {

    private String ErrorCode;
    private String ErrorContent;
    private List<ContentBean> Content;

    public String getErrorCode() {
        return ErrorCode;
    }

    public String getErrorContent() {
        return ErrorContent;
    }

    public List<ContentBean> getContent() {
        return Content;
    }

    public static class ContentBean {

        /**
         * Every field is a string, including newsid and newstime; sorting by time or id needs
         * parsing first.
         */
        private String newsid;
        private String newstitle;
        private String newstime;
        private String newscontent;

        public String getNewsid() {
            return newsid;
        }

        public String getNewstitle() {
            return newstitle;
        }

        public String getNewstime() {
            return newstime;
        }

        public String getNewscontent() {
            return newscontent;
        }
    }
}
