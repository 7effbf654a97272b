/*
 * Upload request for the HTTP library: setUploadType copies an UploadType's fields into this
 * object, and getApi returns that UploadType's url.
 */
package com.talrera.compose.bean;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHost;

/**
 * 上传
 */
public class UploadApi implements IRequestApi, IRequestHost {

    @HttpIgnore
    private UploadType uploadType;
    private String type;
    private String key;
    private String ext;
    private String bucket;
    private String filePath;

    /**
     * Must run before getApi, which dereferences uploadType; passing null throws
     * NullPointerException at the first field read.
     */
    public UploadApi setUploadType(UploadType uploadType) {
        this.uploadType = uploadType;
        this.type = uploadType.type;
        this.ext = uploadType.ext;
        this.bucket = uploadType.bucket;
        this.key = uploadType.key;
        this.filePath = uploadType.filePath;
        return this;
    }

    @Override
    public String getApi() {
        return uploadType.url;
    }

    @Override
    public String getHost() {
        return "";
    }
}
