/*
 * Lets the user edit their nickname and save it to the server. The text field keeps nick updated
 * as the trimmed text, and a separate watcher enables the save button while the field is
 * non-empty. On save, the nick is checked for length, for being unchanged, and against a
 * comma-separated word list cached in MMKV. Only then is a request sent. On success the new nick
 * is written into App.myAccount, returned to the caller as the "nick" extra, and the account is
 * posted on the EventBus.
 */
package com.talrera.module.myinfo.personalinfo;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.dravitor.wheretogo.R;
import com.talrera.bean.BaseBean;
import com.talrera.compose.util.ToastUtil;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.BaseCallBack;
import com.talrera.net.NetCallback;
import com.talrera.util.LogUtil;
import com.talrera.view.NewTitleBar;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

public class MyNickActivity extends BaseActivity {


    @BindView(R.id.ln)
    EditText etName;
    @BindView(R.id.a_8)
    NewTitleBar titlebar;
    @BindView(R.id.da)
    TextView bnSave;


    /**
     * Holds the trimmed field text; it stays null until the bound text-change callback first
     * fires.
     */
    private String nick;
    /**
     * The nick passed in by the caller, used to skip the request when nothing changed.
     */
    private String originalNick;

    /**
     * Remains null when no word list is stored, which disables the sensitive-word check.
     */
    private String[] sensitiveWords;

    @Override
    protected int getContentView() {
        return R.layout.ah;
    }


    /**
     * For example, a stored value "ab,cd" yields the two entries "ab" and "cd".
     */
    private void loadSensitiveWords() {
        MMKV kv = MMKV.defaultMMKV();
        String s = kv.decodeString("save_sensitive_world");
        if (!TextUtils.isEmpty(s)) {
            sensitiveWords = s.split(",");
        }
    }


    /**
     * Despite its name, this is bound to the TEXT_CHANGED callback; the binding casts the
     * CharSequence to Editable before calling it.
     */
    @OnTextChanged(value = R.id.ln, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void afterTextChanged(Editable editable) {
        nick = editable.toString().trim();
    }

    @Override
    protected void initData() {
        titlebar.setTitle("昵称");
        sm.setStatusBarTintColor(getResources().getColor(R.color.u6));

        setStatusBarWordColor(false);
        originalNick = getIntent().getStringExtra("nick");
        if (!TextUtils.isEmpty(originalNick)) {
            etName.setText(originalNick);
            etName.setSelection(etName.length());
        }

        loadSensitiveWords();
        // This watcher uses the untrimmed length, so a field of only spaces enables the button,
        // while the empty check on save then rejects it.
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    bnSave.setEnabled(true);
                } else {
                    bnSave.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Sets the initial button state, since the setText above ran before this watcher was
        // attached.
        if (etName.getText().toString().length() > 0) {
            bnSave.setEnabled(true);
        } else {
            bnSave.setEnabled(false);
        }
    }

    @OnClick(R.id.da)
    public void onViewClicked() {
        if (TextUtils.isEmpty(nick)) {
            ToastUtil.show(getString(R.string.tx));
            return;
        }

        // Length is counted in UTF-16 chars of the trimmed text. For example, "a" (1) and a
        // 26-char nick are rejected, while "ab" passes.
        if (nick.length() < 2 || nick.length() > 25) {
            ToastUtil.show(getString(R.string.oj));
            return;
        }

        // 昵称未修改，不走网络，直接返回
        if (TextUtils.equals(originalNick, nick)) {
            Intent intent = new Intent();
            intent.putExtra("nick", nick);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }

        // Matching is by substring, so with the entry "ab" the nick "xaby" is refused.
        if (sensitiveWords != null && sensitiveWords.length > 0) {
            for (int i = 0; i < sensitiveWords.length; i++) {
                if (nick.contains(sensitiveWords[i])) {
                    ToastUtil.show("该昵称存在敏感词，不可使用哦～");
                    return;
                }
            }
        }

        showLoadingProgress();
        // Checked after the loading indicator is shown, so the progress is dismissed before
        // returning.
        if (App.retrofit == null) {
            LogUtil.e("MyNickActivity: App.retrofit is null, retrofit未初始化完成");
            dismissProgress();
            ToastUtil.show("网络初始化失败，请稍后重试");
            return;
        }
        App.retrofit.create(MyNickModel.class).modifyNick(App.myAccount.data.sessionId, nick).enqueue(new NetCallback<>(new BaseCallBack<BaseBean>() {
            @Override
            public void onResult(BaseBean result, int resultCode) {
                // A null result only hides the progress, with no message and the screen left open.
                if (result != null) {
                    dismissProgress();
                    if (result.code == 200) {
                        App.myAccount.data.setUserNick(nick);
                        Intent intent = new Intent();
                        intent.putExtra("nick", nick);
                        setResult(RESULT_OK, intent);
                        EventBus.getDefault().post(App.myAccount);
                        ToastUtil.show("保存成功");
                        finish();
                    } else {
                        ToastUtil.show(result.msg);
                    }

                } else {
                    dismissProgress();
                }
            }
        }));
    }

}
