/*
 * Maps a dispatch response made of a service address map and version info. The nested address map
 * keeps some fields private behind getters and setters and leaves others public for direct access.
 * So code reading this config must use getDomain, getPhpApi, getImPort and similar methods for the
 * private entries, but read fields like java, imIp and logs directly.
 */
package com.talrera.bean;

public class DispatchJsonEntity {
    private InfoMapBean infoMap;
    /**
     * VersionInfoBean is referenced here but not declared in this class.
     */
    private VersionInfoBean versionInfo;

    public InfoMapBean getInfoMap() {
        return infoMap;
    }

    public VersionInfoBean getVersionInfo() {
        return versionInfo;
    }

    public void setInfoMap(InfoMapBean infoMap) {
        this.infoMap = infoMap;
    }

    public void setVersionInfo(VersionInfoBean versionInfo) {
        this.versionInfo = versionInfo;
    }

    /**
     * A static nested type, so it can be created without an outer instance.
     */
    public static class InfoMapBean {

        private String activate;
        private String domain;
        private String downloadUrl;
        /**
         * The port is kept as a String, so callers must parse it before using it as a number.
         */
        private String imPort;
        private String mainTain;
        private String phpApi;
        private String wap;
        /**
         * From here on the fields are public and have no accessors.
         */
        public String dollPhpApi;
        public String webWxApiUrl;
        public String newWebDomain;
        public String rtmpDomain;
        public String java;
        public String imIp;
        public String logs;

        public String getActivate() {
            return activate;
        }

        public String getDomain() {
            return domain;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getImPort() {
            return imPort;
        }

        public String getMainTain() {
            return mainTain;
        }

        public String getPhpApi() {
            return phpApi;
        }

        public String getWap() {
            return wap;
        }

        public void setActivate(String activate) {
            this.activate = activate;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public void setImPort(String imPort) {
            this.imPort = imPort;
        }

        public void setMainTain(String mainTain) {
            this.mainTain = mainTain;
        }

        public void setPhpApi(String phpApi) {
            this.phpApi = phpApi;
        }

        public void setWap(String wap) {
            this.wap = wap;
        }
    }
}
