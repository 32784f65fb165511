/*
 * Wraps a single list of ContentBean entries. Each entry holds five string fields for one item:
 * time, title, count, picture and id. The outer class has no error code or message fields, only
 * the list.
 */
package com.zallemex.zz.centerbuilder.bean;

import java.util.List;

public class FavoriteBean {


    /**
     * Null until setContent is called, and getContent returns this same list reference, so a
     * caller that changes the list changes this object.
     */
    private List<ContentBean> Content;

    public List<ContentBean> getContent() {
        return Content;
    }

    public void setContent(List<ContentBean> Content) {
        this.Content = Content;
    }

    /**
     * Static nested class, so entries can be created without an outer FavoriteBean, using the
     * implicit no-argument constructor.
     */
    public static class ContentBean {

        private String newstime;
        private String newstitle;
        private String cnumber;
        /**
         * Held as one string here rather than a list of strings.
         */
        private String newspic;
        private String newsid;

        public String getNewstime() {
            return newstime;
        }

        public void setNewstime(String newstime) {
            this.newstime = newstime;
        }

        public String getNewstitle() {
            return newstitle;
        }

        public void setNewstitle(String newstitle) {
            this.newstitle = newstitle;
        }

        public String getCnumber() {
            return cnumber;
        }

        public void setCnumber(String cnumber) {
            this.cnumber = cnumber;
        }

        public String getNewspic() {
            return newspic;
        }

        public void setNewspic(String newspic) {
            this.newspic = newspic;
        }

        public String getNewsid() {
            return newsid;
        }

        public void setNewsid(String newsid) {
            this.newsid = newsid;
        }
    }
}
