package com.zallemex.zz.centerbuilder.bean;

/**
 * Event asking MainActivity to open a push target: type "houtiai" with a news id, "houtaiurl"
 * with an address.
 */
public class OpenTuiSong {

    private String id;
    private String type;

    public OpenTuiSong(String id, String type) {
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
