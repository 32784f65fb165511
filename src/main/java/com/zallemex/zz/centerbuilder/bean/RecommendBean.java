/*
 * Represents a response made of an error code, an error message and a list of ContentBean items.
 * Each item carries an id, a title, an int image count, a like string, a channel name, a time
 * string, a list of picture strings and a count string. Items are filled in once through the
 * constructor and can then be changed field by field through setters. No accessor validates or
 * copies anything.
 */
package com.zallemex.zz.centerbuilder.bean;

import java.util.List;

public class RecommendBean {

    private String ErrorCode;
    private String ErrorContent;
    /**
     * Starts as null. setContent stores the reference it receives, and getContent returns that
     * same reference, not a copy.
     */
    private List<ContentBean> Content;

    public String getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(String ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public String getErrorContent() {
        return ErrorContent;
    }

    public void setErrorContent(String ErrorContent) {
        this.ErrorContent = ErrorContent;
    }

    public List<ContentBean> getContent() {
        return Content;
    }

    public void setContent(List<ContentBean> Content) {
        this.Content = Content;
    }

    /**
     * Has no no-argument constructor, because the eight-argument constructor is the only one
     * declared.
     */
    public static class ContentBean {

        private String id;
        private String newstitle;
        /**
         * An int, so it is always present; a value that was never set reads as 0, and nothing
         * compares it with the length of newspic.
         */
        private int imgnum;
        private String zan;
        private String channelname;
        private String newstime;
        /**
         * Kept by reference, so the caller and this item share one list and a change through
         * either side affects both.
         */
        private List<String> newspic;
        private String cnumber;

        /**
         * Arguments are assigned in the same order as the fields are declared. For example, new
         * ContentBean("9", "t", 3, "12", "c", "d", pics, "4") gives imgnum 3, zan "12" and cnumber
         * "4".
         */
        public ContentBean(String id, String newstitle, int imgnum, String zan, String channelname, String newstime, List<String> newspic, String cnumber) {
            this.id = id;
            this.newstitle = newstitle;
            this.imgnum = imgnum;
            this.zan = zan;
            this.channelname = channelname;
            this.newstime = newstime;
            this.newspic = newspic;
            this.cnumber = cnumber;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNewstitle() {
            return newstitle;
        }

        public void setNewstitle(String newstitle) {
            this.newstitle = newstitle;
        }

        public int getImgnum() {
            return imgnum;
        }

        public void setImgnum(int imgnum) {
            this.imgnum = imgnum;
        }

        public String getZan() {
            return zan;
        }

        public void setZan(String zan) {
            this.zan = zan;
        }

        public String getChannelname() {
            return channelname;
        }

        public void setChannelname(String channelname) {
            this.channelname = channelname;
        }

        public String getNewstime() {
            return newstime;
        }

        public void setNewstime(String newstime) {
            this.newstime = newstime;
        }

        public List<String> getNewspic() {
            return newspic;
        }

        public void setNewspic(List<String> newspic) {
            this.newspic = newspic;
        }

        public String getCnumber() {
            return cnumber;
        }

        public void setCnumber(String cnumber) {
            this.cnumber = cnumber;
        }
    }
}
