/*
 * Holds two CatchLayout banners and a queue of waiting results. show plays a result on a banner
 * that is not showing, or queues it when both are busy. Each banner posts CatchDismiss when its
 * slide ends. The fragment is registered on EventBus from onCreate to onDestroy, and then takes
 * one queued result and shows it.
 */
package com.talrera.module.wwj;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.dravitor.wheretogo.R;
import com.talrera.bean.EventTypes;
import com.talrera.bean.live.GameResultIq;
import com.talrera.module.base.BaseFragment;

import de.greenrobot.event.EventBus;

import java.util.LinkedList;
import java.util.Queue;

public class CatchLayoutFragment extends BaseFragment {

    @BindView(R.id.ea)
    CatchLayout catch1;
    @BindView(R.id.eb)
    CatchLayout catch2;

    /**
     * First-in, first-out list with no size limit; public, so callers can add to it directly.
     */
    public Queue<GameResultIq> queue = new LinkedList<>();

    public static CatchLayoutFragment newInstance() {
        Bundle args = new Bundle();
        CatchLayoutFragment fragment = new CatchLayoutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setContentView() {
        return R.layout.g3;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * greenrobot EventBus delivers methods named onEventMainThread on the main thread; each
     * dismissal starts at most one queued result.
     */
    public void onEventMainThread(EventTypes.CatchDismiss catchDismiss) {
        if (!queue.isEmpty()) {
            GameResultIq result = queue.poll();
            if (result != null) {
                show(result);
            }
        }
    }

    public void show(GameResultIq result) {
        // Before the views are bound, the result is dropped rather than queued.
        if (catch1 == null || catch2 == null) return;

        // catch1 is used whenever it is free, even if catch2 is also free; catch2 plays only while
        // catch1 is showing.
        if (catch1.isShowing() && catch2.isShowing()) {
            queue.add(result);
        } else if (catch1.isShowing()) {
            catch2.fillDataAndPlay(result);
        } else {
            catch1.fillDataAndPlay(result);
        }
    }

}
