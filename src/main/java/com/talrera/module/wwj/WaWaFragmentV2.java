package com.talrera.module.wwj;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.ExposedDialogFragment;
import androidx.viewbinding.ViewBinding;

import com.dravitor.wheretogo.R;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.bean.other.PlayTypeEntity;
import com.talrera.compose.util.AppExecutors;
import com.talrera.module.account.Account;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.repository.AppDatabase;
import com.talrera.module.repository.PlayGuide;
import com.talrera.module.repository.dao.PlayGuideDao;
import com.talrera.net.DollService;
import com.talrera.view.dialog.EasyDialog;
import com.talrera.voicebroadcast.databinding.FrWawaRoomV2Binding;

import java.lang.reflect.Field;

import butterknife.BindView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The room fragment that WaWaLiveRoomActivity hosts under the tag "wawa". It is WaWaFragment on
 * the V2 layout: the views come from FrWawaRoomV2Binding, and the members below are the ones the
 * room helpers (handler, timers, callbacks, entry steps) reach it by.
 */
public class WaWaFragmentV2 extends WaWaFragment {

    /** Null until the view is created. */
    @Nullable
    public FrWawaRoomV2Binding viewBinding;

    /** Runs the room's delayed messages (start, result, chip animations, pings) on the main thread. */
    public final Handler mainHandler = new WaWaMainHandler(this, Looper.getMainLooper());

    /** Entry presentation: animation, guide, then the queued entry dialogs. */
    public final RoomEntrySequence roomEntrySequence = new RoomEntrySequence(this::canPresentEntry);

    /** The play guide dialog while it is shown. */
    public PlayRoomGuideDialog entryPlayGuide;

    /** The entry dialog while it is shown. */
    public ExposedDialogFragment entryDialog;

    public static WaWaFragmentV2 newInstance(EnterRoomInfo infos) {
        WaWaFragmentV2 fragment = new WaWaFragmentV2();
        fragment.infos = infos;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewBinding = FrWawaRoomV2Binding.inflate(inflater, container, false);
        adoptBindViewIds();
        // Views that WaWaFragment_ViewBinding sends only to onViewClicked: back, drawer back, open
        // the drawer.
        viewBinding.clMain.ivBack.setId(R.id.pv);
        viewBinding.clDrawer.ivRightBack.setId(R.id.t4);
        viewBinding.clMain.ivReconmend.setId(R.id.sz);
        // BaseFragment takes the binding's root through getViewBing and binds WaWaFragment's views
        // on it.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public ViewBinding getViewBing() {
        return viewBinding;
    }

    @Nullable
    public FrWawaRoomV2Binding getViewBinding() {
        return viewBinding;
    }

    /**
     * The V2 layout names its views after WaWaFragment's fields. Each view whose binding field has
     * the name and a type of a @BindView field takes that field's id, so WaWaFragment_ViewBinding
     * and onViewClicked find the same views that the binding holds.
     */
    private void adoptBindViewIds() {
        Object[] holders = {viewBinding, viewBinding.clMain, viewBinding.clDrawer};
        for (Field field : WaWaFragment.class.getDeclaredFields()) {
            BindView bindView = field.getAnnotation(BindView.class);
            if (bindView == null) {
                continue;
            }
            for (Object holder : holders) {
                try {
                    Object view = holder.getClass().getField(field.getName()).get(holder);
                    if (view instanceof View && field.getType().isInstance(view)) {
                        ((View) view).setId(bindView.value());
                        break;
                    }
                } catch (NoSuchFieldException | IllegalAccessException ignored) {
                    // Not in this part of the layout.
                }
            }
        }
    }

    private boolean canPresentEntry() {
        return isAdded() && viewBinding != null;
    }

    public boolean isRoomEntryPresentationRunning() {
        return roomEntrySequence.isRunning();
    }

    public GameState getMState() {
        return mState;
    }

    public BaseActivity<?, ?> getBaseActivity() {
        return (BaseActivity<?, ?>) getActivity();
    }

    public NewUserQuickDialog getUserQuickDialog() {
        return newUserQuickDialog;
    }

    public void setUserQuickDialog(NewUserQuickDialog dialog) {
        newUserQuickDialog = dialog;
    }

    /** The give-up dialog shown while the gua card counts down. */
    public MessageDialog getEndGameDialog() {
        return giveUpDialog;
    }

    public void setEndGameDialog(MessageDialog dialog) {
        giveUpDialog = dialog;
    }

    /** The "order is being processed" dialog. */
    public EasyDialog getOrderHandlerDialog() {
        return easyDialog;
    }

    /** Sends the start with the seconds the player has left to begin. */
    public void startGame(int leftTime) {
        sendStartGame(leftTime);
    }

    /** The room stayed idle: recommend other dolls. */
    public void handleIdleCheckTimeout() {
        showIdleRecommendDialog();
    }

    /** The chip box pulses, then the chip count goes up by one. */
    public void animateChipBoxAndCount() {
        if (viewBinding == null) {
            return;
        }
        View box = viewBinding.clMain.clChip;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(box, View.SCALE_X, 1f, 0.8f, 1f),
                ObjectAnimator.ofFloat(box, View.SCALE_Y, 1f, 0.8f, 1f));
        set.setDuration(160);
        set.addListener(new ChipBoxEndListener(viewBinding.clMain, this));
        set.start();
    }

    /** Loads the room's play type; onReady runs only for the current entry. */
    public void reqPlayType(Function0<Unit> onReady) {
        App.zwwRetrofit.create(DollService.class).reqPlayType(infos.roomInfo.roomId)
                .enqueue(new PlayTypeCallback(roomEntrySequence.getGeneration(), this, onReady));
    }

    /**
     * Shows the play guide once per user and play type, when the play type has guide images and
     * no game is running; finished runs after it closes, or at once when there is none to show.
     */
    public void showGuide(Function0<Unit> finished) {
        PlayTypeEntity type = playType;
        if (type == null || TextUtils.isEmpty(type.bigGuideImg) || TextUtils.isEmpty(type.smallGuideImg)) {
            finished.invoke();
            return;
        }
        AppExecutors.diskIO().execute(() -> {
            PlayGuide guide = AppDatabase.getInstance(App.mContext).playGuideDao()
                    .getUserPlayRoom(Account.curUid(), type.playTypeId);
            mainHandler.post(() -> {
                if ((guide == null || guide.playShow == 0) && !mState.isPlaying() && isAdded()) {
                    new ShowGuideDialogAction(this, type, this, finished, guide).invoke();
                } else {
                    finished.invoke();
                }
            });
        });
    }

    /** Stores that this user has seen the guide of the play type. */
    public void insertPlayShow(PlayTypeEntity type, PlayGuide guide) {
        guide.userId = Account.curUid();
        guide.playTypeId = type.playTypeId;
        guide.playShow = 1;
        PlayGuideDao dao = AppDatabase.getInstance(App.mContext).playGuideDao();
        if (guide.id == 0) {
            dao.insert(guide);
        } else {
            dao.update(guide);
        }
    }

    /** Shows one entry dialog; onFinished runs once it is dismissed. */
    public void showEntryDialog(ExposedDialogFragment dialog, Function0<Unit> onFinished, Function0<Unit> onShown, Function0<Unit> onDismiss) {
        entryDialog = dialog;
        new ShowEntryDialogAction(dialog, this, onShown, onDismiss, onFinished).invoke();
    }

    @Override
    public void onDestroyView() {
        roomEntrySequence.cancel();
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
        viewBinding = null;
    }
}
