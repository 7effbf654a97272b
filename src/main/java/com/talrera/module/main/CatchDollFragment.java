package com.talrera.module.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dravitor.wheretogo.R;
import com.talrera.analytics.GoodsTrackingPage;
import com.talrera.bean.ActInfo;
import com.talrera.bean.ActivitySignEntity;
import com.talrera.bean.DollTypeInfo;
import com.talrera.bean.DollTypeItemInfo;
import com.talrera.bean.FloatIconBean;
import com.talrera.bean.IconEntity;
import com.talrera.bean.MainBaseDolls;
import com.talrera.bean.MyVipEntity;
import com.talrera.bean.RegisterPackage;
import com.talrera.bean.ThemeInfo;
import com.talrera.bean.TimeOutEntity;
import com.talrera.bean.other.MyLeBiBean;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.ToastUtil;
import com.talrera.guest.GuestHelper;
import com.talrera.module.account.Account;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.BaseFragment;
import com.talrera.module.common.PayCoinDialog;
import com.talrera.module.myinfo.notice.MsgCenterActivity;
import com.talrera.module.repository.AppDatabase;
import com.talrera.module.repository.MsgType;
import com.talrera.module.repository.dao.MsgTypeDao;
import com.talrera.net.DollService;
import com.talrera.service.LogService;
import com.talrera.util.APPUtils;
import com.talrera.util.LogUtil;
import com.talrera.view.AutoToolbar;
import com.talrera.view.CusRefreshLayout;
import com.talrera.view.DisplayAdsView;
import com.talrera.view.FallObject;
import com.talrera.view.FallingView;
import com.talrera.view.HMSCountdownTimeView;
import com.talrera.view.KindTitleView;
import com.talrera.view.LoopViewPager;
import com.talrera.view.MainIndicator;
import com.talrera.view.ShapeText;
import com.talrera.view.weiget.LoopAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @描述 抓娃娃tab
 */

public class CatchDollFragment extends BaseFragment<IMainMVP.Model, MainPresenter> implements IMainMVP.View,
		OnRefreshListener {

	public static boolean isRefresh;
	@BindView(R.id.a7n)
	View statusBar;
	@BindView(R.id.a_b)
	AutoToolbar toolbar;
	@BindView(R.id.ee)
	MagicIndicator categoryIndicator;
	@BindView(R.id.air)
	ViewPager dollPager;
	@BindView(R.id.a8f)
	CusRefreshLayout swipeLayout;
	@BindView(R.id.n4)
	FallingView fv;
	@BindView(R.id.aiu)
	LoopViewPager vpKill;
	@BindView(R.id.h7)
	ConstraintLayout consGold;
	@BindView(R.id.mh)
	ConstraintLayout flLogo;
	@BindView(R.id.pb)
	ImageView iv2;
	@BindView(R.id.acp)
	TextView tvGold;
	@BindView(R.id.ir)
	DisplayAdsView dav;
	/**
	 * 未读消息数
	 */
	@BindView(R.id.a6q)
	ShapeText stMessageCount;

	@BindView(R.id.g5)
	ConstraintLayout clMsg;
	/**
	 * 消息
	 */
	private LiveData<List<MsgType>> unreadLiveData;

	private GoodsTrackingPage goodsTrackingPage;
	public static FloatIconBean floatIconBean;


	private boolean hasNetwork;

	private MyWaWaPagerAdapter pagerAdapter;
	private final int pageType = 1;
	public List<DollTypeItemInfo> dollTypes = new ArrayList<DollTypeItemInfo>();
	private boolean refreshing;
	String[] animations = {""};
	private LimitAdapter limitAdapter;

	ArrayList<FallObject> fallObjects = new ArrayList<FallObject>();

	/**
	 * 当前加载的数据类型
	 */
	private List<DollTypeItemInfo> dollTypeList = new ArrayList<>();
	/**
	 * icon广告
	 */
	private List<IconEntity.DataBean> iconList = new ArrayList<>();

	/**
	 * 点击购买的限时项位置
	 */
	private int clickedPos = -1;

	private List<TimeOutEntity> timeOutList = new ArrayList<>();

	/**
	 * 获取数据时是否使用缓存
	 *
	 * @return 是否有网络
	 */
	private boolean getCacheData() {
		boolean hasNetwork = APPUtils.isNetworkAvailable(App.mContext);
		if (!hasNetwork) {
			String decodeString = MMKV.defaultMMKV().decodeString("main_wawa_type");
			List<DollTypeItemInfo> dollTypes = JSON.parseArray(decodeString, DollTypeItemInfo.class);
			if (dollTypes != null && !dollTypes.isEmpty()) {
				dollTypeList.clear();
				dollTypeList.addAll(dollTypes);
			}
		}
		return hasNetwork;
	}

	private void getVipHeadwear() {
		DollService dollService = App.zwwRetrofit.create(DollService.class);
		dollService.getVipHeadwear().enqueue(new Tcallback<BaseEntity<MyVipEntity>>() {
			@Override
			public void onCallback(BaseEntity<MyVipEntity> response, int code) {
				if (code > 0) {
					App.myAccount.data.pendant = response.data.icon;
				}
			}
		});
	}


	private void initOthers() {
		swipeLayout.setOnRefreshListener(this);
		limitAdapter = new LimitAdapter(fragmentActivity, R.layout.ae);
		vpKill.setAdapter(limitAdapter);
		limitAdapter.setViewPager(vpKill);

		pagerAdapter = new MyWaWaPagerAdapter(getChildFragmentManager());
		dollPager.setAdapter(pagerAdapter);

		initCategoryIndicator();

		try {
			String bkColor = ThemeInfo.getInstance().getTheme().getBkColor();
			int speed = ThemeInfo.getInstance().getTheme().getSpeed();
			String animation = ThemeInfo.getInstance().getTheme().getAnimation();
			if (animation != null && animation.contains(",")) {
				animations = animation.split(",");
				int i = new Random().nextInt(animations.length);
				for (int j = 0; j < animations.length; j++) {
					loadFallImage(speed, animations[j]);
				}
			} else {
				loadFallImage(speed, animation);
			}
			try {
				dollPager.setBackgroundColor(Color.parseColor(bkColor));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadFallImage(int speed, String animation) {
		ImageLoader.getInstance().loadImage(App.LOADIMAGE_URL + animation, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {

			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				if (loadedImage == null) {
					return;
				}
				FallObject obj = new FallObject.Builder(new BitmapDrawable(getResources(), loadedImage))
						.setSpeed(speed, true).setSize(loadedImage.getWidth(), loadedImage.getHeight(), true)
						.setWind(5, true, true).build();
				fallObjects.add(obj);

				if (fallObjects.size() == animations.length) {
					int num = 30 / animations.length;
					fv.addFallObject(fallObjects, num);
				}
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {

			}
		});
	}

	/**
	 * 从接口获取钱包余额
	 */
	private void refreshGold() {
		DollService dollService = App.zwwRetrofit.create(DollService.class);
		dollService.getMyLeBi().enqueue(new Tcallback<BaseEntity<MyLeBiBean.Data>>() {
			@Override
			public void onCallback(BaseEntity<MyLeBiBean.Data> response, int code) {
				if (code > 0) {
					App.myAccount.data.amount = response.data.coin;
					tvGold.setText(response.data.coin);
				}
			}
		});
	}

	/**
	 * 更新占位 view 的高度
	 */
	private void updateHeadHeight() {
		App.myAccount.data.headHeight = App.px2dp(toolbar.getHeight());
	}

	private boolean isAnalyticsVisible() {
		if (isHidden()) return false;

		Activity activity = fragmentActivity;
		return (activity instanceof HomeActivity) && ((HomeActivity) activity).homeDailogManager != null && ((HomeActivity) activity).homeDailogManager.isGoodsAnalyticsReady();
	}

	private void refresh() {
		try {
			if (!isRefresh) {
				isRefresh = true;
				mPresenter.getWaWaType();
				getVipHeadwear();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void refreshIndicator() {
		categoryIndicator.getNavigator().onPageScrolled(dollPager.getCurrentItem(), 0, 0); // 按当前页重新定位指示器
	}

	private void removeTimeOutItem(int pos) {
		if (timeOutList.isEmpty()) {
			return;
		}

		try {
			if (timeOutList.get(pos).getShowTimeOut() == 1) {
				HMSCountdownTimeView hmsCountdownTimeView = limitAdapter.getItemView(pos).findViewById(R.id.o1);
				hmsCountdownTimeView.stop();
			}
			timeOutList.remove(pos);

			limitAdapter.setDataAndNotify(timeOutList);
			if (timeOutList.isEmpty()) {
				hide(vpKill);
			} else {
				show(vpKill);
			}
		} catch (Exception e) {}

	}

	/**
	 * 获取限时数据
	 */
	private void loadTimeOutData() {
		DollService dollService = App.zwwRetrofit.create(DollService.class);
		dollService.getTimeOutData("first").enqueue(new Tcallback<BaseEntity<TimeOutEntity>>() {
			@Override
			public void onCallback(BaseEntity<TimeOutEntity> response, int code) {
				timeOutList.clear();
				// 优先处理注册或回归限定
				String decodeString = MMKV.defaultMMKV().decodeString("register_or_back_purchase" + Account.curUid());
				if (!TextUtils.isEmpty(decodeString)) {
					RegisterPackage.AmountPriceVo amountPriceVo =
							JSON.parseObject(decodeString, RegisterPackage.AmountPriceVo.class);
					TimeOutEntity timeOut = new TimeOutEntity();
					timeOut.setNumSum(0);
					timeOut.setProductId(amountPriceVo.productId);
					timeOut.setPrice(Double.parseDouble(amountPriceVo.rmb));
					if (Account.payWx() && App.myAccount.data.switchData.firstPopFoldWechat == 0) {
						amountPriceVo.defaultPayType = 2;
					} else {
						amountPriceVo.defaultPayType = 1;
					}
					timeOut.setDefaultPayType(amountPriceVo.defaultPayType);
					timeOut.setZfbAward(amountPriceVo.zfbAward);
					String contentTxt = String.format("立得%d金币", amountPriceVo.amount);
					if (amountPriceVo.awardAmount > 0) {
						contentTxt = String.format("立得%d金币，加送%d金币", amountPriceVo.amount, amountPriceVo.awardAmount);
					}
					timeOut.setProductDesc(contentTxt);
					timeOutList.add(timeOut);
				}

				// 后处理限时
				if (code > 0) {
					timeOutList.add(response.data);
				}

				limitAdapter.setDataAndNotify(timeOutList);

				if (timeOutList.isEmpty()) {
					hide(vpKill);
				} else {
					show(vpKill);
				}
			}
		});
	}

	/**
	 * 更新顶部的分类栏
	 *
	 * @param dollTypes 分类数据
	 */
	private void updateDollTypes(List<DollTypeItemInfo> dollTypes) {
		dollTypeList.clear();
		dollTypeList.addAll(dollTypes);
		pagerAdapter.notifyDataSetChanged();
		categoryIndicator.getNavigator().notifyDataSetChanged();
		categoryIndicator.getNavigator().onPageSelected(dollPager.getCurrentItem());
		categoryIndicator.postDelayed(() -> refreshIndicator(), 10);

		EventBus.getDefault().post(MsgEvent.obtain(2057));
	}

	/**
	 * 初始化分类选择栏
	 */
	private void initCategoryIndicator() {
		CommonNavigator commonNavigator = new CommonNavigator(getContext());
		commonNavigator.setReselectWhenLayout(false);
		commonNavigator.setAdapter(new CommonNavigatorAdapter() {
			@Override
			public int getCount() {
				return pagerAdapter.getCount();
			}

			@Override
			public IPagerTitleView getTitleView(Context context, final int i) {
				KindTitleView titleView = new KindTitleView(fragmentActivity, R.layout.g5, i);
				titleView.getTextView().setText(pagerAdapter.getPageTitle(i));
				titleView.setUseBold(true);
				titleView.setUseGrandient(true);
				int padding5 = APPUtils.getWidth(context, 4.3f);
				int padding4 = APPUtils.getWidth(context, 3.75f);
				if (i == 0) {
					titleView.getTextView()
							.setPadding(padding5, 0, padding4, 0);
				} else if (i == getCount() - 1) {
					titleView.getTextView()
							.setPadding(padding4, 0, padding5, 0);
				} else {
					titleView.getTextView().setPadding(padding4, 0, padding4, 0);
				}
				titleView.setNormalSize(context.getResources().getDimension(com.talrera.compose.R.dimen.s13));
				titleView.setSelectedSize(context.getResources().getDimension(com.talrera.compose.R.dimen.s18));
				titleView.setSelectedColor(ContextCompat.getColor(context, R.color.bd));
				titleView.setNormalColor(ContextCompat.getColor(context, R.color.cj));
				titleView.setOnClickListener(v -> dollPager.setCurrentItem(i));
				return titleView;
			}

			@Override
			public IPagerIndicator getIndicator(Context context) {
				return new MainIndicator(context);
			}
		});

		categoryIndicator.setNavigator(commonNavigator);

		ViewPagerHelper.bind(categoryIndicator, dollPager);

		dollPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				if (goodsTrackingPage != null) goodsTrackingPage.collectionChanged();

				try {
					trackTabClick(pagerAdapter.getPageTitle(position).toString());
				} catch (Exception ignored) {
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	private void trackTabClick(String type) {
		Map<String, Object> map = new HashMap<>();
		map.put("event_name", type);
		APPUtils.eventPoint("TabClick", map);
	}

	@Override
	protected void initData() {
		if (App.myAccount == null) {
			String accountString = MMKV.defaultMMKV().decodeString("save_my_account_data");
			LogService.writeLog(getContext(), "MainFragment:" + accountString);
			LogUtil.i("--MainFragment myAccountString-->" + accountString);
			App.myAccount = JSON.parseObject(accountString, Account.class);
		}

		toolbar.post(this::updateHeadHeight);

		hasNetwork = getCacheData();
		initOthers();

		MsgTypeDao msgTypeDao = AppDatabase.getInstance(App.mContext).unreadDao();
		if (unreadLiveData == null) {
			unreadLiveData = msgTypeDao.loadAllAsync(App.myAccount.data.userId);
			unreadLiveData.observe(this, unreadObserver);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (!timeOutList.isEmpty()) {
			for (int i = 0; i < timeOutList.size(); i++) {
				if (timeOutList.get(i).getShowTimeOut() == 1 && !limitAdapter.getViews().isEmpty()) {
					HMSCountdownTimeView hmsCountdownTimeView =
							limitAdapter.getItemView(limitAdapter.getShowingPos(i)).findViewById(R.id.o1);
					hmsCountdownTimeView.stop();
				}
			}
		}

		if (unreadLiveData != null) {
			unreadLiveData.removeObserver(unreadObserver);
		}

		isRefresh = false;
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onDestroyView() {
		if (goodsTrackingPage != null) {
			goodsTrackingPage.close();
		}
		goodsTrackingPage = null;
		super.onDestroyView();
	}

	/**
	 * 按位置获取分类
	 *
	 * @param pos 索引
	 * @return {@link DollTypeItemInfo}
	 */
	public DollTypeItemInfo getDollType(int pos) {
		if (pos >= 0 && pos < dollTypes.size()) {
			return dollTypes.get(pos);
		}
		return null;
	}

	public void gotoIndexPager(int index) {
		dollPager.setCurrentItem(index);
	}

	public void onEventMainThread(MsgEvent msgEvent) {
		if (msgEvent.what == 2045) {
			Fragment mainWawaFragment = pagerAdapter.getItem(dollPager.getCurrentItem());
			((BaseFragment) mainWawaFragment).refresh(true);
		} else if (msgEvent.what == 2002) {
			refreshing = true;

			handlerTask(true);
			refresh();
			loadTimeOutData();

			refreshGold();
		} else if (msgEvent.what == 2033) {
			tvGold.setText("0");
		} else if (msgEvent.what == 2049) {
			refreshGold();
		} else if (msgEvent.what == 2050) {
			if (msgEvent.arg == -1) {
				loadTimeOutData();
			} else {
				if (clickedPos >= 0) {
					if (clickedPos == 0) {
						MMKV.defaultMMKV().remove("register_or_back_purchase" + Account.curUid());
					}
					removeTimeOutItem(clickedPos);
				}
			}
		} else if (msgEvent.what == 2051) {
			MainWawaFragment mainWawaFragment = (MainWawaFragment) pagerAdapter.getItem(0);
			if (mainWawaFragment != null) {
				mainWawaFragment.reqNewSign();
			}
		}
	}

	public void handlerTask(boolean showLoading) {
		if (showLoading) {
			((BaseActivity) fragmentActivity).showLoadingProgress();
		}
		App.zwwRetrofit.create(DollService.class).reqFloatIcon().enqueue(new Callback<FloatIconBean>() {
			@Override
			public void onResponse(Call<FloatIconBean> call, Response<FloatIconBean> response) {
				try {
					if (showLoading && fragmentActivity instanceof BaseActivity) {
						((BaseActivity) fragmentActivity).dismissLoadingProgress();
					}
					if (response.body().code == 200) {
						floatIconBean = response.body();
						try {
							dav.load(floatIconBean.data.homepage);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Call<FloatIconBean> call, Throwable t) {
				if (showLoading && fragmentActivity instanceof BaseActivity) {
					((BaseActivity) fragmentActivity).dismissLoadingProgress();
				}
			}
		});
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (goodsTrackingPage != null) goodsTrackingPage.visibilityChanged(!hidden);
		if (!hidden) {
			handlerTask(false);
			refreshGold();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onRefresh(@NonNull RefreshLayout refreshLayout) {
		isRefresh = false;
		refreshing = true;

		refresh();
	}

	@Override
	public void onStart() {
		super.onStart();
		if (vpKill != null) {
			vpKill.play(5000);
		}
		if (needRefreshOnStart) {
			refreshGold();
			if (fragmentActivity instanceof HomeActivity) {
				((HomeActivity) fragmentActivity).reqSmartData();
			}
			needRefreshOnStart = false;
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		needRefreshOnStart = true;
		if (vpKill != null) {
			vpKill.stop();
		}
	}

	@OnClick({R.id.t9, R.id.acp, R.id.g5})
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.t9:// 搜索
			SearchActivity.start(requireContext());
			break;

		case R.id.acp:// 充值
			if (!GuestHelper.isGuestMode()) {
				APPUtils.dealUrl(getContext(), "app://jump_rechargePage");
			}
			break;

		case R.id.g5:
			startActivity(new Intent(getContext(), MsgCenterActivity.class));
			break;
		}
	}

	private boolean needRefreshOnStart = false;

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		goodsTrackingPage = new GoodsTrackingPage(
				requireActivity(), view,
				getViewLifecycleOwner(), this::isAnalyticsVisible
		);
		goodsTrackingPage.visibilityChanged(!isHidden());

		EventBus.getDefault().registerSticky(this);
	}

	private Observer<List<MsgType>> unreadObserver = new Observer<List<MsgType>>() {
		@Override
		public void onChanged(@Nullable List<MsgType> msgTypes) {
			int count = 0;
			for (MsgType msgType : msgTypes) {
				count += msgType.getUnread();
			}
			if (count > 99) {
				stMessageCount.setText("99+");
			} else {
				stMessageCount.setText(count + "");
			}
			stMessageCount.setVisibility(count <= 0 ? View.GONE : View.VISIBLE);
		}
	};


	private class MyWaWaPagerAdapter extends FragmentPagerAdapter {

		private SparseArray<BaseFragment> fragmentCache = new SparseArray<BaseFragment>();

		public MyWaWaPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return dollTypeList.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return dollTypeList.get(position).getTypeName();
		}

		@Override
		public Fragment getItem(int position) {
			if (dollTypeList.size() == 0) {// 数据加载前
				return null;
			}

			BaseFragment fragment = fragmentCache.get(position);
			if (fragment == null || !fragment.equalType(dollTypeList.get(position))) {
				if (position == 0) {
					fragment = MainWawaFragment.newInstance(dollTypeList.get(position));
				} else {
					fragment = MainOtherFragment.newInstance(dollTypeList.get(position), position);
				}
				fragmentCache.put(position, fragment);
			}

			return fragment;
		}

		@Override
		public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
			if (position != 0) {
				super.destroyItem(container, position, object);
			}
		}
	}

	@Override
	public void showWaWaType(BaseEntity<DollTypeInfo> integer, int code) {
		dismissLoadingProgress();
		if (swipeLayout == null) {
			return;
		}
		swipeLayout.finishRefresh();

		if (integer != null) {
			if (integer.code == 200) {
				DollTypeInfo data = integer.data;
				if (data != null) {
					dollTypes = data.getDollTypes();
					updateDollTypes(dollTypes);
					MMKV.defaultMMKV().encode("main_wawa_type", JSON.toJSONString(dollTypes));
				}
			} else {
				ToastUtil.show(integer.msg);
			}
		} else {
			isRefresh = false;
		}
		refreshing = false;
	}

	private class LimitAdapter extends LoopAdapter<TimeOutEntity> {

		public LimitAdapter(Context context, int layoutId) {
			super(context, layoutId);
		}

		/**
		 * 限时项点击购买回调
		 *
		 * @param position 当前点击的item索引
		 * @param timeOut  当前点击的item数据模型
		 */
		private void onPayClick(int position, final TimeOutEntity timeOut, View view) {
			clickedPos = getShowingPos(position);
			PayCoinDialog instance = PayCoinDialog.newInstance(new PayCoinDialog.PayDialogData(2,
					timeOut.getPrice() + "", timeOut.getProductId(), timeOut.getTimeOutSec(),
					null, null, null));

			if (Account.payWx() && App.myAccount.data.switchData.firstPopFoldWechat == 0) {
				timeOut.setDefaultPayType(2);
			} else {
				timeOut.setDefaultPayType(1);
			}
			instance.setDefaultPayType(timeOut.getDefaultPayType());
			instance.setZfbAward(timeOut.getZfbAward());
			instance.showAllowingLoss(getChildFragmentManager(), null);
		}

		private void onCloseClick(int position, View view) {
			removeTimeOutItem(getShowingPos(position));
		}

		@Override
		protected void convert(View view, int position) {
			final TimeOutEntity timeOut = getItem(position);
			if (timeOut == null) {
				return;
			}

			HMSCountdownTimeView hmsCountdownTimeView = view.findViewById(R.id.o1);
			ImageView iv = view.findViewById(R.id.cv);
			TextView desc = view.findViewById(R.id.ad3);
			TextView timePrice = view.findViewById(R.id.ad2);
			TextView timeSum = view.findViewById(R.id.ad1);
			ImageView closeBtn = view.findViewById(R.id.qn);

			ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iv.getLayoutParams();
			if (timeOut.getShowTimeOut() == 1) {// 显示限时倒计时
				layoutParams.matchConstraintPercentWidth = 0.477f;
				layoutParams.dimensionRatio = "179:37";
				iv.setImageResource(R.drawable.p8);

				hmsCountdownTimeView.setVisibility(View.VISIBLE);
				hmsCountdownTimeView.setOnCountDownTimerListenner(new HMSCountdownTimeView.OnCountDownTimerListenner() {
					@Override
					public void onTick(long totalSeconds) {
						timeOut.setTimeOutSec(totalSeconds);
					}

					@Override
					public void onFinish() {
						removeTimeOutItem(getShowingPos(position));
					}
				});
				hmsCountdownTimeView.start(timeOut.getTimeOutSec());

			} else {
				layoutParams.matchConstraintPercentWidth = 0.304f;
				layoutParams.dimensionRatio = "228:74";
				iv.setImageResource(R.drawable.p9);

				hmsCountdownTimeView.setVisibility(View.GONE);
			}

			desc.setText(timeOut.getProductDesc());
			if (timeOut.getNumSum() > 0) {
				timeSum.setVisibility(View.VISIBLE);
				timeSum.setText("剩余数量：" + timeOut.getNumSum());
			} else {
				timeSum.setVisibility(View.GONE);
			}

			timePrice.setText("¥" + APPUtils.subZeroAndDot(timeOut.getPrice() + ""));

			closeBtn.setOnClickListener(v -> onCloseClick(position, v));
			view.setOnClickListener(v -> onPayClick(position, timeOut, v));
		}
	}


	@Override
	public void showBanner(BaseEntity<BannerBaseInfo> integer, int code, Date weatherDate) {
	}

	@Override
	public void showIcon(IconEntity integer, int code) {
	}

	public static List<ActInfo> showMyInfoList = new ArrayList<>();

	@Override
	public void showActivitySignData(BaseEntity<ActivitySignEntity> integer, int code) {

	}

	@Override
	public void showWaWaData(BaseEntity<MainBaseDolls> mainBaseDollsInfo, int code) {

	}

	public boolean vpKillVisiable() {
		return vpKill.getVisibility() == View.VISIBLE;
	}

	public void onEventMainThread(Account account) {
		tvGold.setText(App.myAccount.data.amount + "");
	}

	public void onEventMainThread(Integer flush) {
		if (flush == 1000) {
			isRefresh = false;
			refreshing = true;

			refresh();
		}
	}

	@Override
	protected int setContentView() {
		return R.layout.g2;
	}

}
