/*
 * Carries one parsed contribution: error code, message and a single Content object holding the
 * fields needed to show or edit that contribution.
 */
package com.zallemex.zz.centerbuilder.bean;

/**
 * Reply of MyCastDetail: one contribution's form; sex "1"/"2", newschannel "0".."8".
 */
public class ContributeDetailBean {

    private String ErrorCode;
    private String ErrorContent;
    /**
     * Unlike CaoGaoListModel, Content here is one object rather than a list.
     */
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

        private String newstitle;
        private String address;
        private String newscontent;
        private String username;
        private String tel;
        /**
         * sex stays a string, so its codes are compared as text, for example "1".equals(getSex()),
         * not as numbers.
         */
        private String sex;
        private String shenfen;
        private String worksite;
        private String newspic;
        /**
         * newschannel is also text; turning "3" into an index needs Integer.parseInt, which throws
         * on an empty or non-numeric value.
         */
        private String newschannel;

        public String getNewstitle() {
            return newstitle;
        }

        public String getAddress() {
            return address;
        }

        public String getNewscontent() {
            return newscontent;
        }

        public String getUsername() {
            return username;
        }

        public String getTel() {
            return tel;
        }

        public String getSex() {
            return sex;
        }

        public String getShenfen() {
            return shenfen;
        }

        public String getWorksite() {
            return worksite;
        }

        public String getNewspic() {
            return newspic;
        }

        public String getNewschannel() {
            return newschannel;
        }
    }
}
