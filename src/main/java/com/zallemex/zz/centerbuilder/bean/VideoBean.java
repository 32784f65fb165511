/*
 * Describes a result holding an error code, an error message and a list of ContentBean entries,
 * each describing one video item. Every entry field is a String: title, look count, link, count,
 * picture, like count, time, id and type. Entries use the implicit no-argument constructor and are
 * filled through setters. No method converts or validates the values.
 */
package com.zallemex.zz.centerbuilder.bean;

import java.util.List;

public class VideoBean {

    private String ErrorCode;
    private String ErrorContent;
    /**
     * Null until setContent is called, and the stored list is returned by reference, so outside
     * edits to it are visible here.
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
     * Declares no constructor, so the implicit no-argument constructor applies and all nine fields
     * start as null.
     */
    public static class ContentBean {

        private String newstitle;
        /**
         * Held as a String even though it is read as a count, so any numeric use needs parsing by
         * the caller.
         */
        private String newslook;
        private String videolink;
        private String cnumber;
        /**
         * A single string, not a list of pictures.
         */
        private String newspic;
        private String zan;
        private String newstime;
        /**
         * Accessed through getNewid and setNewid, matching this exact field name.
         */
        private String newid;
        /**
         * Any string is accepted; nothing here limits which values videotype may take.
         */
        private String videotype;

        public String getNewstitle() {
            return newstitle;
        }

        public void setNewstitle(String newstitle) {
            this.newstitle = newstitle;
        }

        public String getNewspic() {
            return newspic;
        }

        public void setNewspic(String newspic) {
            this.newspic = newspic;
        }

        public String getZan() {
            return zan;
        }

        public void setZan(String zan) {
            this.zan = zan;
        }

        public String getNewstime() {
            return newstime;
        }

        public void setNewstime(String newstime) {
            this.newstime = newstime;
        }

        public String getCnumber() {
            return cnumber;
        }

        public void setCnumber(String cnumber) {
            this.cnumber = cnumber;
        }

        public String getVideolink() {
            return videolink;
        }

        public void setVideolink(String videolink) {
            this.videolink = videolink;
        }

        public String getNewslook() {
            return newslook;
        }

        public void setNewslook(String newslook) {
            this.newslook = newslook;
        }

        public String getVideotype() {
            return videotype;
        }

        public void setVideotype(String videotype) {
            this.videotype = videotype;
        }

        public String getNewid() {
            return newid;
        }

        public void setNewid(String newid) {
            this.newid = newid;
        }
    }
}
