/*
 * Holds the parsed noticeList reply for type "2": error code, message and a list of notices, each
 * with title, content and url strings.
 */
package com.zallemex.zz.centerbuilder.bean;

import java.util.List;

/**
 * Reply of noticeList type "2": the system notices.
 */
public class SetMessBean {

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

        private String noticetitle;
        private String noticecontent;
        /**
         * Each notice carries its own url string, so opening one needs only that entry.
         */
        private String url;

        public String getNoticetitle() {
            return noticetitle;
        }

        public String getNoticecontent() {
            return noticecontent;
        }

        public String getUrl() {
            return url;
        }
    }
}
