package com.talrera.module.base;

/**
 * View基类
 *
 */
public interface BaseView {

}
