/*
 * Plain public-field holder for one ad: id, link, titles, images and text.
 */
package com.talrera.bean;

public class AdServiceInnerInfo {
    public String id;
    public String link;
    public String topTitle;
    public String topSubtitle;
    public String adBigImage;
    public String adImage;
    public String adText;
}
