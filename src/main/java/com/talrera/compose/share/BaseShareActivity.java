/*
 * Abstract host activity for share and third-party login screens, with the mode chosen by the
 * launching Intent. onCreate inflates an empty layout and reads the params extra. If present, it
 * becomes the ShareParams; if absent, a fresh ThirdPartyUser marks login mode. Subclasses then
 * fill in their data in initData and store results through the protected setters. finish clears
 * ComposeManager.shareBitmap and posts whichever response objects were set to the default EventBus
 * before the activity closes.
 */
package com.talrera.compose.share;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.talrera.compose.bean.ShareParams;
import com.talrera.compose.bean.ShareRespond;
import com.talrera.compose.bean.ThirdPartyRespond;
import com.talrera.compose.bean.ThirdPartyUser;
import com.talrera.compose.databinding.EmptyViewBinding;
import com.talrera.compose.main.ComposeManager;

import de.greenrobot.event.EventBus;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public abstract class BaseShareActivity extends FragmentActivity {

    @Nullable
    private EmptyViewBinding binding;
    @Nullable
    private ShareParams shareParams;
    /**
     * onCreate fills this only when the params extra is missing, so it is null in share mode
     * unless a subclass sets it.
     */
    @Nullable
    private ThirdPartyUser thirdPartyUser;
    /**
     * 返回给h5
     */
    @Nullable
    private ShareRespond shareRespond;
    /**
     * 第三方登录返回
     */
    @Nullable
    private ThirdPartyRespond thirdPartyRespond;

    public abstract void share();

    public abstract void initData();

    public abstract void downloadImage();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is created before setContentView so the activity has a root view before
        // initData runs.
        binding = EmptyViewBinding.inflate(getLayoutInflater());
        setContentView(binding != null ? binding.getRoot() : null);
        // The extra decides the mode: any Serializable here is treated as share input.
        Serializable serializable = getIntent().getSerializableExtra("params");
        if (serializable == null) {
            // 第三方登陆
            thirdPartyUser = new ThirdPartyUser();
        } else {
            // The cast requires the extra to be a ShareParams; any other Serializable type throws
            // ClassCastException here.
            shareParams = (ShareParams) serializable;
        }
        // Runs last so subclasses see shareParams or thirdPartyUser already set.
        initData();
    }

    @Override
    public void finish() {
        // Dropped on every close so the static bitmap does not outlive this screen.
        ComposeManager.shareBitmap = null;
        // Only non-null responses are posted; the login response goes out before the share
        // response, and both are sent before super.finish closes the activity.
        if (thirdPartyRespond != null) {
            EventBus.getDefault().post(thirdPartyRespond);
        }
        if (shareRespond != null) {
            EventBus.getDefault().post(shareRespond);
        }
        super.finish();
    }

    @Nullable
    protected final EmptyViewBinding getBinding() {
        return binding;
    }

    @Nullable
    protected final ShareParams getShareParams() {
        return shareParams;
    }

    @Nullable
    protected final ShareRespond getShareRespond() {
        return shareRespond;
    }

    @Nullable
    protected final ThirdPartyUser getThirdPartyUser() {
        return thirdPartyUser;
    }

    @Nullable
    protected final ThirdPartyRespond getThirdPartyRespond() {
        return thirdPartyRespond;
    }

    protected final void setBinding(@Nullable EmptyViewBinding emptyViewBinding) {
        binding = emptyViewBinding;
    }

    protected final void setShareParams(@Nullable ShareParams shareParams) {
        this.shareParams = shareParams;
    }

    protected final void setShareRespond(@Nullable ShareRespond shareRespond) {
        this.shareRespond = shareRespond;
    }

    protected final void setThirdPartyUser(@Nullable ThirdPartyUser thirdPartyUser) {
        this.thirdPartyUser = thirdPartyUser;
    }

    protected final void setThirdPartyRespond(@Nullable ThirdPartyRespond thirdPartyRespond) {
        this.thirdPartyRespond = thirdPartyRespond;
    }
}
