package com.zallemex.zz.centerbuilder.bean;

import java.io.Serializable;

/**
 * Extras of a push: type "2" carries an address in txt, any other type a news id.
 */
public class ReceiveBean implements Serializable {

    private String type;
    private String txt;
    private String newsid;

    public String getType() {
        return type;
    }

    public String getTxt() {
        return txt;
    }

    public String getNewsid() {
        return newsid;
    }
}
