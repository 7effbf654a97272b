package com.talrera.bean;

/**
 * 青少年模式
 */
public class YoungMode {
}
