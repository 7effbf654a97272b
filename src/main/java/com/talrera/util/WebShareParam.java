package com.talrera.util;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.List;

/**
 * What to share: built by the app, or parsed from a web page's or mini program's JSON share
 * request, and passed through Intent extras.
 */
public class WebShareParam implements Serializable {

    private static final long serialVersionUID = 1L;

    public String title;
    public String content;
    /** The shared page. */
    public String linkurl;
    /** The share card's image URL. */
    public String picurl;
    /** An image to load and show in the share dialog. */
    public String img;
    /** Text shown in the share dialog's title line (HTML). */
    public String text;
    /** The platforms (one, or comma-separated) that share a picture instead of a link. */
    public String isPic;
    /** The platforms offered, e.g. "weixin", "weixin_friend"; all when empty. */
    public List<String> sharelist;
    public String videoUrl;
    /** Whether the web page closes when the dialog's close button is tapped. */
    public boolean closeWeb;
    /** A ready picture to share; not serialized. */
    public transient Bitmap btp;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getText() {
        return text;
    }

    public String getIsPic() {
        return isPic;
    }

    public List<String> getSharelist() {
        return sharelist;
    }

    public void setSharelist(List<String> sharelist) {
        this.sharelist = sharelist;
    }

    public boolean isCloseWeb() {
        return closeWeb;
    }
}
