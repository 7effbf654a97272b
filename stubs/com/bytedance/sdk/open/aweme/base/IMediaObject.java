/* Stand-in for the Douyin open SDK (not served by any registry here): only the members this app calls. */
package com.bytedance.sdk.open.aweme.base;

/** What a MediaContent carries: images, an album or a mini app. */
public interface IMediaObject {
}
