/*
 * Third-party sharing settings: an app id, an app secret and a redirect URL.
 */
package com.talrera.compose.bean;

/**
 * 第三方分享配置
 */

public class ShareConfig {
    public String appId;
    public String appSecret;
    public String redirectUrl;
}
