/*
 * Holds the parsed login reply: error code, message and one ContentBean with the user's token,
 * contact details, profile text and the four profile values, all as strings.
 */
package com.zallemex.zz.centerbuilder.bean;

/**
 * Reply of login: error code and the logged-in user's data.
 */
public class LoginBean {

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

    /**
     * tname, shenfenzheng, danwei and address carry the same names as in WanShanBean.ContentBean,
     * so both replies give the same four profile values.
     */
    public static class ContentBean {
        /**
         * token is one string among the user fields; the class does nothing with it besides
         * returning it.
         */
        private String token;
        private String phone;
        /**
         * photo is a plain string, not a list.
         */
        private String photo;
        private String nicheng;
        private String sign;
        private String cenqq;
        private String pwd;
        private String id;
        private String tname;
        private String shenfenzheng;
        private String danwei;
        private String address;

        public String getToken() {
            return token;
        }

        public String getPhone() {
            return phone;
        }

        public String getPhoto() {
            return photo;
        }

        public String getNicheng() {
            return nicheng;
        }

        public String getSign() {
            return sign;
        }

        public String getCenqq() {
            return cenqq;
        }

        public String getPwd() {
            return pwd;
        }

        public String getId() {
            return id;
        }

        public String getTname() {
            return tname;
        }

        public String getShenfenzheng() {
            return shenfenzheng;
        }

        public String getDanwei() {
            return danwei;
        }

        public String getAddress() {
            return address;
        }
    }
}
