package com.zallemex.zz.centerbuilder.bean;

/**
 * Holds an error code, error text and a string payload. Unset fields read back as null.
 */
public class IsWanShanBean {

    private String ErrorCode;
    private String ErrorContent;
    private String Content;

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

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }
}
