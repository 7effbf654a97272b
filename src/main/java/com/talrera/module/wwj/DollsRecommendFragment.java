/*
 * A fragment that shows a horizontal list of recommended dolls for one page position and opens a
 * doll's room when an item is tapped. initData restores the position, builds the list and its
 * adapter, and requests page position + 1; a successful response replaces the adapter's items. A
 * tap goes through enterRoom, which checks the fragment tagged "wawa" before routing by URL.
 */
package com.talrera.module.wwj;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dravitor.wheretogo.R;
import com.talrera.bean.MainDolls;
import com.talrera.bean.other.RecommendInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.ToastUtil;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseFragment;
import com.talrera.module.base.MyContext;
import com.talrera.module.common.adapter.BaseViewHolder;
import com.talrera.module.common.adapter.LinearDivider;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.net.DollService;
import com.talrera.util.APPUtils;
import com.talrera.util.image.ImageUtil;

public class DollsRecommendFragment extends BaseFragment {

  @BindView(R.id.a38)
  RecyclerView rvList;

  /**
   * The position is zero-based; the request sends position + 1.
   */
  private int position;

  private MyRecommendAdapter adapter;

  private void enterRoom(String dollId) {
    // A null result means no room screen is open, and then both checks below are skipped.
    WaWaFragmentV2 wawaFragment = (WaWaFragmentV2) getActivity().getSupportFragmentManager().findFragmentByTag("wawa");
    if (wawaFragment != null) {
      // While a game is in progress in the open room, taps are ignored with no feedback.
      if (MyContext.gameState.isPlaying()) {
        return;
      }
    }
    // Tapping the doll whose room is already open only shows a toast; any other doll is opened
    // through the app URL handler.
    if (wawaFragment != null && TextUtils.equals(wawaFragment.infos.roomInfo.dollId, dollId)) {
      ToastUtil.show("您当前就在此房间");
    } else {
      APPUtils.dealUrl(fragmentActivity, "app://listOrRoom&dollId=" + dollId);
    }
  }

  /**
   * position is stored in the field and in the arguments, so a fragment recreated from saved
   * state keeps it.
   */
  public static DollsRecommendFragment newInstance(int position) {
    Bundle bundle = new Bundle();
    bundle.putInt("position", position);
    DollsRecommendFragment fragment = new DollsRecommendFragment();
    fragment.setArguments(bundle);
    fragment.position = position;
    return fragment;
  }

  private void requestData() {
    // Example: position 0 requests page 1.
    App.zwwRetrofit.create(DollService.class).requestRecommendDolls(position + 1).enqueue(new Tcallback<BaseEntity<RecommendInfo>>() {
      @Override
      public void onCallback(BaseEntity<RecommendInfo> baseEntity, int id) {
        // The list is replaced only when id is positive; otherwise it keeps its current items.
        if (id > 0) {
          adapter.setNewData(baseEntity.data.list);
        }
      }
    });
  }

  @Override
  protected int setContentView() {
    return R.layout.g7;
  }

  @Override
  protected void initData() {
    if (getArguments() != null) {
      // If the key is missing, the value already held in the field is used.
      position = getArguments().getInt("position", position);
    }
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    adapter = new MyRecommendAdapter(getContext(), R.layout.im);

    rvList.setLayoutManager(layoutManager);
    rvList.setAdapter(adapter);

    // The pixel size of this dimension becomes the gap LinearDivider puts between items.
    int dp1 = getContext().getResources().getDimensionPixelSize(com.talrera.compose.R.dimen.s12);
    rvList.addItemDecoration(new LinearDivider(dp1));
    // Each initData call creates a new adapter, which starts empty until this request fills it.
    requestData();
  }

  private class MyRecommendAdapter extends RecyclerAdapter<MainDolls> {
    public MyRecommendAdapter(Context context, int layoutResId) {
      super(context, layoutResId);
    }

    private void onItemClick(MainDolls item, View view) {
      enterRoom(item.dollId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainDolls item) {
      ImageUtil.loadInto(mContext, item.getIcon(), (ImageView) helper.getView(R.id.fh));
      // isFree values 1 and 2 each pick their own badge; any other value falls back to a third
      // drawable.
      helper.setImageResource(R.id.th, item.isFree == 1 ? R.drawable.y8 : (item.isFree == 2 ? R.drawable.y_ : R.drawable.y9));

      // A tap forwards this item's dollId to enterRoom.
      helper.setOnItemClickListener(view -> onItemClick(item, view));
    }
  }
}
