package com.talrera.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of highlight videos (a player's best catches).
 */
public class HighlightEntity {

    public List<HighlightItem> list;
    //是否还有下一页
    public boolean more;

    public static class HighlightItem implements Serializable {

        public String cover;
        public String videoUrl;
        public String gameId;
        //失效时间，秒
        public long endTime;

        public HighlightItem(String cover, String videoUrl) {
            this.cover = cover;
            this.videoUrl = videoUrl;
        }
    }
}
