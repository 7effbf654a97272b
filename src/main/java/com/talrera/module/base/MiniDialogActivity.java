/*
 * Reads a numeric position and optional extras from the launching Intent, then opens the matching
 * dialog or starts payment. Positions 0–3, 7 and 11 need a Serializable "data" extra of a set
 * type. Positions 4–6 and 8–10 run only when that extra is absent.
 */
package com.talrera.module.base;

import com.talrera.bean.im.NextDollChangeIq;
import com.talrera.bean.live.GameResultIq;
import com.talrera.bean.live.LiveNoticeIq;
import com.talrera.bean.other.ChargeAwardPopInfo;
import com.talrera.compose.bean.PayReqV2;
import com.talrera.module.app.App;
import com.talrera.util.WebShareParam;
import com.talrera.voicebroadcast.databinding.AcMiniDialogBinding;

import java.io.Serializable;

public final class MiniDialogActivity extends BaseKotlinActivity<AcMiniDialogBinding> {

    @Override
    protected void initData() {
        super.initData();

        // A missing position defaults to 0, which shows the game result dialog only when data is
        // present.
        int position = getIntent().getIntExtra("position", 0);


        // The casts below are unchecked, so callers must pair each position with its type; for
        // example, position 2 needs a WebShareParam.
        Serializable serializable = getIntent().getSerializableExtra("data");
        String content = getIntent().getStringExtra("content");

        if (serializable != null) {
            // Other positions do nothing here, so data sent with position 5 shows no dialog.
            switch (position) {
                case 0:
                    showResultDialog((GameResultIq)serializable, true);
                    break;
                case 1:
                    showNextDollChange((NextDollChangeIq)serializable, true);
                    break;
                case 2:
                    showShareDialog((WebShareParam)serializable, true);
                    break;
                case 3:
                    LiveNoticeIq noticeIq = (LiveNoticeIq) serializable;
                    showLiveNoticeDialog(noticeIq, true);
                    break;
                case 7:
                    showChargePopDialog((ChargeAwardPopInfo)serializable, this, true);
                    break;
                case 11:
                    PayReqV2 reqV2 = (PayReqV2) serializable;
                    pay(reqV2);
                    break;
            }

        }

        // Because serializable never changes, at most one of the two switches runs; content is
        // null when that extra is absent.
        if (serializable == null) {
            switch (position) {
                case 4:
                    showBuyPurchaseDialog();
                    break;
                case 5:
                    showCheckOrderMaxDialog(content, true);
                    break;
                case 6:
                    showWxFeedBackDialog(App.helperAdapter, true);
                    break;
                case 8:
                    showShareTipsDialog();
                    break;
                case 9:
                    showHandleHFAlipayNext();
                    break;
                case 10:
                    showFlipResultDialog(content);
                    break;
                default:
                    break;
            }
        }
    }
}
