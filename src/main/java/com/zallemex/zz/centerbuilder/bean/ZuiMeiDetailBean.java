/*
 * Plain mutable holder with getters and setters only: two top-level strings and a single nested
 * ContentBean of four strings. No field is checked or defaulted, so any of them, Content included,
 * may be null when unset. Count-like values such as readnumber stay text that callers must parse.
 */
package com.zallemex.zz.centerbuilder.bean;

public class ZuiMeiDetailBean {

    private String ErrorCode;
    private String ErrorContent;
    /**
     * Holds one object, not a list; ZuiMeiListBean's Content is a list of a different ContentBean.
     */
    private ContentBean Content;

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

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean {

        private String applytitle;
        private String readnumber;
        private String applypic;
        private String applycontent;

        public String getApplytitle() {
            return applytitle;
        }

        public void setApplytitle(String applytitle) {
            this.applytitle = applytitle;
        }

        public String getReadnumber() {
            return readnumber;
        }

        public void setReadnumber(String readnumber) {
            this.readnumber = readnumber;
        }

        public String getApplypic() {
            return applypic;
        }

        public void setApplypic(String applypic) {
            this.applypic = applypic;
        }

        public String getApplycontent() {
            return applycontent;
        }

        public void setApplycontent(String applycontent) {
            this.applycontent = applycontent;
        }
    }
}
