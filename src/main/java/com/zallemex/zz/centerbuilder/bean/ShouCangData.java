/*
 * Holds the like flag with an error code; data is an int, so the check is a plain getData() == 2
 * with no parsing.
 */
package com.zallemex.zz.centerbuilder.bean;

/**
 * Reply of iszan: {"ErrorCode","Content":{"data":int}}, data 2 = liked.
 */
public class ShouCangData {

    private String ErrorCode;
    private ContentBean Content;

    public String getErrorCode() {
        return ErrorCode;
    }

    public ContentBean getContent() {
        return Content;
    }

    public static class ContentBean {
        private int data;

        public int getData() {
            return data;
        }
    }
}
