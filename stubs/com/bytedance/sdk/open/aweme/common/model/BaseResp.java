/* Stand-in for the Douyin open SDK (not served by any registry here): only the members this app calls. */
package com.bytedance.sdk.open.aweme.common.model;

/** A response from the Douyin app. getType() tells the kind; the app reads 2 and 4. */
public abstract class BaseResp {

    public static final int TYPE_AUTHORIZATION = 2;
    public static final int TYPE_SHARE = 4;
    public static final int TYPE_SHARE_TO_CONTACT = 5;

    /** 0 on success, -2 when the user cancelled. */
    public int errorCode;
    public String errorMsg;

    public abstract int getType();

    public boolean isSuccess() {
        return errorCode == 0;
    }

    public boolean isCancel() {
        return errorCode == -2;
    }
}
