/*
 * Holds the parsed noticeList reply for type "1": error code, message and one ContentBean with two
 * lists, the comments and the liked news.
 */
package com.zallemex.zz.centerbuilder.bean;

import java.util.List;

/**
 * Reply of noticeList type "1": the user's own comments and the news the user liked.
 */
public class PingLunZanBean {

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

        private List<CommentlistBean> commentlist;
        private List<ZanlistBean> zanlist;

        public List<CommentlistBean> getCommentlist() {
            return commentlist;
        }

        public List<ZanlistBean> getZanlist() {
            return zanlist;
        }

        /**
         * Each comment keeps its text, the title of the news it was left on and the comment time,
         * all as strings.
         */
        public static class CommentlistBean {

            private String comcontent;
            private String newstitle;
            private String comtime;

            public String getComcontent() {
                return comcontent;
            }

            public String getNewstitle() {
                return newstitle;
            }

            public String getComtime() {
                return comtime;
            }
        }

        /**
         * A like keeps only the news title; there is no time or id to sort or link by.
         */
        public static class ZanlistBean {

            private String newstitle;

            public String getNewstitle() {
                return newstitle;
            }
        }
    }
}
