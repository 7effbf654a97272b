/*
 * Plain holder for one URL string, set through either constructor or the setter.
 */
package com.talrera.module.main;

public class AutoReLogin {

    String url;

    public AutoReLogin() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public AutoReLogin(String url) {
        this.url = url;
    }


}
