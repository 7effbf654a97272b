/* Stand-in for the Douyin open SDK (not served by any registry here): only the members this app calls. */
package com.bytedance.sdk.open.aweme.share;

import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

/** Sharing media to Douyin. */
public final class Share {

    private Share() {
    }

    public static class Request extends BaseReq {
        public MediaContent mMediaContent;
        /** Publish directly instead of opening the editor. */
        public boolean shareToPublish;
    }

    public static class Response extends BaseResp {
        @Override
        public int getType() {
            return TYPE_SHARE;
        }
    }
}
