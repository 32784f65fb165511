/*
 * Plain mutable holder whose Content is a list of nested ContentBean records, each with seven
 * string fields and accessors only. Nothing here validates, defaults or copies. getContent returns
 * the stored list itself, and an unset list stays null, so callers need a null check before
 * iterating. Fields such as number and hitnumber are strings, so sorting or summing them needs
 * parsing first.
 */
package com.zallemex.zz.centerbuilder.bean;

import java.util.List;

public class ZuiMeiListBean {

    private String ErrorCode;
    private String ErrorContent;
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
     * This ContentBean is distinct from ZuiMeiDetailBean.ContentBean despite the shared simple
     * name, so references must qualify it by the outer class.
     */
    public static class ContentBean {

        private String number;
        private String applyid;
        private String bianhao;
        private String applycate;
        private String hitnumber;
        private String photo;
        private String username;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getHitnumber() {
            return hitnumber;
        }

        public void setHitnumber(String hitnumber) {
            this.hitnumber = hitnumber;
        }

        public String getApplycate() {
            return applycate;
        }

        public void setApplycate(String applycate) {
            this.applycate = applycate;
        }

        public String getBianhao() {
            return bianhao;
        }

        public void setBianhao(String bianhao) {
            this.bianhao = bianhao;
        }

        public String getApplyid() {
            return applyid;
        }

        public void setApplyid(String applyid) {
            this.applyid = applyid;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }
}
