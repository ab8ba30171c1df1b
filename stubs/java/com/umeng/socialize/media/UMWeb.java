// Stand-in for umeng socialize's UMWeb: a web link to share with its title, thumbnail and description.
package com.umeng.socialize.media;

public class UMWeb {

    final String url;
    String title;
    UMImage thumb;
    String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
