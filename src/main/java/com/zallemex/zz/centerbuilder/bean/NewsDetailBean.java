/*
 * Holds one article: its title, body text and page address, reached through getContent().
 */
package com.zallemex.zz.centerbuilder.bean;

/**
 * Reply of getNewsDetail: {"Content":{"newstitle","newscontent","url"}}; url is the article page.
 */
public class NewsDetailBean {

    /**
     * The only top-level field; the reply's error code, if any, is not kept.
     */
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public static class ContentBean {
        private String newstitle;
        private String newscontent;
        private String url;

        public String getNewstitle() {
            return newstitle;
        }

        public String getNewscontent() {
            return newscontent;
        }

        public String getUrl() {
            return url;
        }
    }
}
