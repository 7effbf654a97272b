package com.talrera.compose.bean;

import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.Serializable;

/**
 * 分享参数, handed to the share activities as the "params" extra.
 */
public class ShareParams implements Serializable {
    /**
     * wx, qq or sina.
     */
    public String shareType;
    /**
     * Not sent with the params: ComposeManager.share moves it to shareBitmap first.
     */
    public transient Bitmap bitmap;

    private String title;
    private String text;
    private String siteUrl;
    private String imageUrl;
    private byte[] imageData;
    private String videoUrl;
    private int flag;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageData(byte[] imageData) {
        this.imageData = imageData;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * The content as the platforms take it; flag 1 shares to Moments.
     */
    public Bundle toBundle() {
        Bundle content = new Bundle();
        content.putString("title", title);
        content.putString("text", text);
        content.putString("siteUrl", siteUrl);
        content.putString("imageUrl", imageUrl);
        content.putByteArray("imageData", imageData);
        content.putString("videoUrl", videoUrl);
        content.putInt("flag", flag);
        return content;
    }
}
