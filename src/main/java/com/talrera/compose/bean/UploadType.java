/*
 * Plain description of one upload: a key, a target url, a type, an extension, a bucket and a local
 * file path.
 */
package com.talrera.compose.bean;

/**
 * 上传类型
 */
public class UploadType {
    public String key = null;
    public String url;
    public String type;
    public String ext;
    public String bucket;
    public String filePath;


    /**
     * All fields start null.
     */
    public UploadType() {
    }

    /**
     * Same as the six-argument form, except that key stays null.
     */
    public UploadType(String url, String type, String ext, String bucket, String filePath) {
        this.url = url;
        this.type = type;
        this.ext = ext;
        this.bucket = bucket;
        this.filePath = filePath;
    }

    public UploadType(String key, String url, String type, String ext, String bucket, String filePath) {
        this.key = key;
        this.url = url;
        this.type = type;
        this.ext = ext;
        this.bucket = bucket;
        this.filePath = filePath;
    }

}
