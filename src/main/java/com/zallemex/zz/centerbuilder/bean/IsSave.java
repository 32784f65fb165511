/*
 * Holds only the favourite flag: there are no error fields, so a failed request's message is not
 * kept here.
 */
package com.zallemex.zz.centerbuilder.bean;

/**
 * Reply of iscollect: {"Content":{"data":int}}, 2 = favourited, 1 = not.
 */
public class IsSave {

    private ContentBean Content;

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
