/*
 * Wraps the search reply in two levels: getContent() returns a ContentBeanX, and that object's
 * getContent() holds the list of matching news items.
 */
package com.zallemex.zz.centerbuilder.bean;

import java.util.List;

/**
 * Reply of search: the news whose title holds the keyword, inside Content.content.
 */
public class FindBean {

    private String ErrorCode;
    private String ErrorContent;
    /**
     * Reaching the list takes getContent().getContent(); an unfilled field is null in Java, so
     * each level needs a check.
     */
    private ContentBeanX Content;

    public String getErrorCode() {
        return ErrorCode;
    }

    public String getErrorContent() {
        return ErrorContent;
    }

    public ContentBeanX getContent() {
        return Content;
    }

    /**
     * Only a wrapper around the list; it has no error fields of its own.
     */
    public static class ContentBeanX {

        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public static class ContentBean {

            private String newsid;
            /**
             * One picture address, not a list.
             */
            private String newspic;
            private String newstitle;
            private String newstime;
            /**
             * cnumber is a string; any count shown from it is text unless parsed.
             */
            private String cnumber;

            public String getNewsid() {
                return newsid;
            }

            public String getNewspic() {
                return newspic;
            }

            public String getNewstitle() {
                return newstitle;
            }

            public String getNewstime() {
                return newstime;
            }

            public String getCnumber() {
                return cnumber;
            }
        }
    }
}
