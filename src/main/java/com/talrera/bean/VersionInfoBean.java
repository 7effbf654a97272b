/*
 * Carries the result of a version check: the newest version string, its description, a download
 * address and an int flag for forced update. It is Serializable, so Java serialization can write
 * it out whole.
 */
package com.talrera.bean;

import java.io.Serializable;

public class VersionInfoBean implements Serializable {

    public String newestVersion;
    public String verIntro;//版本介绍
    public String downloadAddr;
    /**
     * Unlike the other fields, this has no getter or setter, so code reads and writes the public
     * field directly.
     */
    public int mustUpdate;//是否强制更新


    public String getNewestVersion() {
        return newestVersion;
    }

    public String getVerIntro() {
        return verIntro;
    }

    public String getDownloadAddr() {
        return downloadAddr;
    }

    public void setNewestVersion(String newestVersion) {
        this.newestVersion = newestVersion;
    }

    public void setVerIntro(String verIntro) {
        this.verIntro = verIntro;
    }

    public void setDownloadAddr(String downloadAddr) {
        this.downloadAddr = downloadAddr;
    }

}
