/*
 * Plain field holder for one play type, with its id, a description and two guide images.
 */
package com.talrera.bean.other;

public class PlayTypeEntity {
    public String describe;
    // 播放类型id
    public int playTypeId;
    // 引导图大图
    public String bigGuideImg;
    // 引导图小图
    public String smallGuideImg;
}
