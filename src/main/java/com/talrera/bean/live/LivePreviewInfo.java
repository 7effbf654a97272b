/*
 * Serializable holder for a live preview: anchor name and images, title, description, doll and
 * room ids, a preview time and a reserve flag.
 */
package com.talrera.bean.live;

import java.io.Serializable;

public class LivePreviewInfo implements Serializable{

    public String anchorName;

    public String bgUrl;

    public String anchorUrl;

    public String title;

    public String desc;

    public String dollId;

    public String roomId;

    public long previewTime;

    public boolean reserve;
}
