package com.talrera.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
    /**
     * 返回数据状态
     * 200 操作成功
     * 201参数失败
     * 202 无数据
     * 401 未登录
     * 402 负载均衡超时
     * 605 抓中自动扣币并成功退货
     * 600 需要选择娃娃
     * 601 已存在相类似但未登录的数据
     * 602 娃娃数量限制
     */

    public int code;

    /**
     * 错误信息
     */
    public String msg;

    /**
     * Prints only code and msg. A subclass's own fields appear only if it overrides this.
     */
    @Override
    public String toString() {
        return "BaseBean{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
