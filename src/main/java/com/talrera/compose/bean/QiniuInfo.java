/*
 * Response carrying a status code, a message and an upload token string.
 */
package com.talrera.compose.bean;

/**
 * 七牛云token
 */
public class QiniuInfo {

    public int code;
    public String msg;
    public String token;

}
