/*
 * Shows a short-lived banner for a ranking hit. The Hit passed to newInstance is read back in
 * onViewCreated, where its weekly rank picks one of three background and icon pairs and its nick
 * and rank fill the text views. After the first layout pass, the root view is animated to
 * translationX 0 over 3 s, held for 3 s through the shared handler, then slid left by one screen
 * width over 6 s and removed from its activity. show adds the fragment over the activity's content
 * view, and onDestroy clears the handler so a pending slide-out does not run afterwards.
 */
package com.talrera.module.wwj;

import android.animation.Animator;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.dravitor.wheretogo.R;
import com.talrera.bean.live.GameResultIq;
import com.talrera.module.app.App;
import com.talrera.module.base.CompatFragment;

public class EnterRankFragment extends CompatFragment {

    /**
     * Uses the looper of the thread that constructs the fragment; its only job is the delayed
     * slide-out, which onDestroy cancels.
     */
    private Handler handler = new Handler();

    /**
     * The fragment must be built here, because onViewCreated reads the "hit" argument without
     * checking that arguments exist.
     */
    public static EnterRankFragment newInstance(GameResultIq.Hit hit) {

        Bundle args = new Bundle();

        args.putSerializable("hit", hit);
        EnterRankFragment fragment = new EnterRankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hd, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending 3 s slide-out so it cannot animate a destroyed view or remove a
        // fragment that is already gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        TextView tv_name = rootView.findViewById(io.dcloud.base.R.id.tv_name);
        View bg = rootView.findViewById(com.taobao.weex.R.id.bg);
        ImageView icon = rootView.findViewById(com.lihang.R.id.icon);
        TextView tv_rank = rootView.findViewById(R.id.a19);

        ConstraintLayout constraintLayout = rootView.findViewById(io.dcloud.base.R.id.root);

        // Null if the Hit was stored as null; then the texts and drawables keep their layout
        // defaults, but the animation still runs.
        GameResultIq.Hit arguments = (GameResultIq.Hit) getArguments().getSerializable("hit");
        if (arguments != null) {
            int level;
            // A non-numeric or null weekRank falls back to 6, which lands in the last branch, so
            // it gets the same look as any rank of 4 or more.
            try {
                level = Integer.parseInt(arguments.weekRank);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                level = 6;
            }
            // Rank 1 gets the first pair, ranks 2 and 3 get the second, and every other value,
            // including 0 and negatives, gets the third; for example "3" parses to 3 and picks the
            // second pair.
            if (level == 1) {
                bg.setBackgroundResource(R.drawable.n9);
                icon.setImageResource(R.drawable.nb);
            } else if (level >= 2 && level <= 3) {
                bg.setBackgroundResource(R.drawable.n_);
                icon.setImageResource(R.drawable.nc);
            } else {
                bg.setBackgroundResource(R.drawable.na);
                icon.setImageResource(R.drawable.nd);
            }

            // Applied after the background is set, because a new background drawable can replace a
            // view's padding; this keeps 75 dp on the left and 12 dp on the right, converted to
            // pixels.
            bg.setPadding(App.dip2px(75), 0, App.dip2px(12), 0);

            tv_name.setText(arguments.nick);
            // Shows the raw weekRank string, so a value that failed to parse is still displayed as
            // given.
            tv_rank.setText(arguments.weekRank);
        }

        // Posted so it runs after layout, when getWidth returns the measured width instead of 0.
        constraintLayout.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = constraintLayout.getLayoutParams();
                // Replaces the layout's width rule with the fixed pixel width measured in the
                // first pass.
                params.width = constraintLayout.getWidth();
                constraintLayout.setLayoutParams(params);

                // Animates from whatever translation the root already has back to 0 over 3000 ms;
                // nothing here sets a starting offset.
                rootView.animate()
                        .translationX(0)
                        .setDuration(3000)
                        .setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Holds the banner for 3000 ms before slideOut; the delay goes
                                // through the handler so onDestroy can cancel it.
                                handler.postDelayed(() -> slideOut(rootView), 3000);
                            }

                            private void slideOut(View view){
                                // Moves the view left by a full screen width over 6000 ms, taking
                                // it off screen.
                                view.animate().translationX((float) (-App.screen_width * 1.0))
                                        .setDuration(6000)
                                        .setListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        // Skipped when the fragment is already detached;
                                        // commitAllowingStateLoss lets the removal go through even
                                        // after the activity has saved its state, where commit
                                        // would throw.
                                        if(getActivity()!=null){
                                            getActivity().getSupportFragmentManager()
                                                    .beginTransaction().remove(EnterRankFragment.this)
                                                    .commitAllowingStateLoss();
                                        }
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animation) {

                                    }
                                }).start();
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        }).start();
            }
        });
    }

    /**
     * 注意:
     * 添加对象出现异常都需要try..catch 避免崩溃
     *
     * @param act 给此Fragment配置上下文
     */
    public void show(FragmentActivity act) {
        // Returns without adding anything when there is no activity, window or content container
        // to add the fragment to.
        if (act == null || act.getWindow() == null || act.findViewById(android.R.id.content) == null) return;

        try {
            // Adds the fragment on top of the activity's content view; any exception from the
            // transaction is caught and printed, as the note above asks.
            act.getSupportFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, this)
                    .commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
