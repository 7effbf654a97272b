/* Stand-in for the Douyin open SDK (not served by any registry here): only the members this app calls. */
package com.bytedance.sdk.open.douyin.api;

import android.content.Intent;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.ShareToContact;

public interface DouYinOpenApi {

    /** Whether the intent carried a Douyin response, handed to the handler. */
    boolean handleIntent(Intent intent, IApiEventHandler handler);

    /** Whether the request was sent to the Douyin app. */
    boolean authorize(Authorization.Request request);

    boolean share(Share.Request request);

    boolean shareToContacts(ShareToContact.Request request);

    boolean isSupportApi(int type, int version);

    boolean isAppSupportShareToPublish();
}
