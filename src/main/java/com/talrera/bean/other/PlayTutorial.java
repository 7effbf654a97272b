/*
 * Serializable holder for one tutorial entry: an id plus video, url and icon strings.
 */
package com.talrera.bean.other;

import java.io.Serializable;

public class PlayTutorial implements Serializable {
    public int id;
    public String video;
    public String url;
    public String icon;
}
