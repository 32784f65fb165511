// Stand-in for the Umeng share SDK's UMWeb (no registry serves it): holds the shared link, its
// title, description and thumbnail.
package com.umeng.socialize.media;

public class UMWeb {
    private final String url;
    private String title;
    private String description;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    /** What a share of this link shows: title, link and description. */
    @Override
    public String toString() {
        return title + " " + url + " " + description;
    }
}
