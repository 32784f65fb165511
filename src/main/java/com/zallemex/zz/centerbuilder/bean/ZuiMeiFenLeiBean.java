/*
 * Holds the category list with error code and message; ZuiMei2Adapter makes one page per entry, in
 * list order.
 */
package com.zallemex.zz.centerbuilder.bean;

import java.util.List;

/**
 * 最美分类 (zuimeicate): the contest categories.
 */
public class ZuiMeiFenLeiBean {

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
         * id goes to ZuiMei2Factory to build that category's page; catename becomes its tab title.
         */
        private String id;
        private String catename;

        public String getId() {
            return id;
        }

        public String getCatename() {
            return catename;
        }
    }
}
