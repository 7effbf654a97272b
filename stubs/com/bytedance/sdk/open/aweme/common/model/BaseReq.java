/* Stand-in for the Douyin open SDK (not served by any registry here): only the members this app calls. */
package com.bytedance.sdk.open.aweme.common.model;

/** A request sent to the Douyin app. */
public abstract class BaseReq {
}
