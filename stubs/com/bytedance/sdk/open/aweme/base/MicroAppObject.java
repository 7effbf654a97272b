/* Stand-in for the Douyin open SDK (not served by any registry here): only the members this app calls. */
package com.bytedance.sdk.open.aweme.base;

/** A Douyin mini app card. */
public class MicroAppObject implements IMediaObject {

    public String appId;
    public String imageId;
    public String path;
}
