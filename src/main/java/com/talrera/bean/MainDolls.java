/*
 * Describes one doll/goods item for list display, with price and score values, stock and preview
 * data, marketing tags, and an optional banner or conversion attachment. It implements
 * MultiItemEntity so a multi-type adapter can choose a layout from getItemType, where an attached
 * banner or conversion info overrides the stored itemType. Equality and hashing use only the doll
 * id and name, so two items that share both count as the same in sets and list lookups.
 */
package com.talrera.bean;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrera.bean.other.MarketBannerInfo;
import com.talrera.bean.other.UserConversionInfo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class MainDolls implements Serializable, MultiItemEntity {
	/**
	 * Fixed serial id, so serialized forms stay compatible when fields change.
	 */
	private static final long serialVersionUID = -6277052650549593250L;

	public int itemType; //页面分区 1-官方推荐 2-一级分类  3-二级分类  4-广告位

	//娃娃机价值分数
	private int score;
	//最原始的价格
	private int oldPrice;
	//当前当前价格显示
	private String price;

	private int totalTradingValue;
	public String dollId ;
	private String name;
	private String icon;

	private String marketingIcon; //营销图标

	//获取的排行版头像
	public List<String> avatar;
	//分数
	private String amount;
	public String sid1;
	//房间id（礼包）
	public String roomId;
	//视频预览id
	public String previewId ;
	//预览时间 单位秒
	public long previewTime;
	//累计成交数量
	public int tradingNum;
	//剧透标题
	public String playTitle;
	//预售时间
	public long preSaleTime;
	//库存
	public long inStock;

	//娃娃分类 0-未分类 1-娃娃 2-可乐 3-零食
	public int dollType;

	//标签类型 0-普通 1-热销 2-新品 3-限定"兑币折扣券":折扣倍率,"每日扭蛋":返利百分比 4-云库存(不能看预览) 5-升级补仓(升级补仓看过预览之后才能显示图标) 6-隐藏图标 7-充值持娃官方补仓
	public int videoType;

	//商品类型 0-普通 1-神秘魔盒 2-钻蓝光限定
	public int catchType;
	//多少个*魂魄可以召唤
	public int fragmentNum;
	//自己的魂魄数
	public int userFragmentNum;

	public String anchorId;
	public String anchorImage;
	public String anchorTitle;

	/**
	 * When non-null and bannerVo is null, getItemType reports 3 regardless of itemType.
	 */
	public UserConversionInfo conversionInfo;

	/**
	 * When non-null, getItemType reports 4, and this takes precedence over conversionInfo and
	 * itemType.
	 */
	public MarketBannerInfo.MarketBannerInnerInfo bannerVo;

	public List<DollMarketingTag> dollMarketingTagList; //营销标签

	public int isFree; //是否包邮

	public int needNum; //解锁支持
	public String guaranteedDisplayPosition;//保娃说明文案  top:头部说明，其他or为空:不显示 ，bottom:底部说明

	/**
	 * Checks in order banner, then conversion, then the stored value. Example: an item with
	 * itemType=1 and a non-null conversionInfo reports 3; if it also has a bannerVo, it reports 4.
	 */
	@Override
	public int getItemType() {
		if (bannerVo != null) {
			return 4;
		} else if ( conversionInfo != null ) {
			return 3;
		}
		return itemType;
	}

	public int catchShowNum; //已收货数量，最多4个

	public int totalStock;  //总库存

	public String audienceNum;   //观众数量

	/**
	 * Defaults to 0, the no-limit case.
	 */
	public int catchLimit = 0;  //0-不限制 1-有限制
	public int catchLimitMax;      //已排队数量/最多可加入数量

	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
    public String getDollId() {
        return dollId;
    }
    public void setDollId(String dollId) {
        this.dollId = dollId;
    }
    public String getDollName() {
        return name;
    }
    public void setDollName(String dollName) {
        this.name = dollName;
    }

    public String getIcon() {
        return icon;
    }
    public void setIcon(String icon) {
        this.icon = icon;
    }

	public String getMarketingIcon() {
		return marketingIcon;
	}

	public void setMarketingIcon(String marketingIcon) {
		this.marketingIcon = marketingIcon;
	}

	/**
	 * Getter and setter names differ from the field they use: Goods_score maps to score,
	 * Original_price to oldPrice, and Total_trading_value to totalTradingValue.
	 */
	public int getGoods_score() {
        return score;
    }
    public void setGoods_score(int goods_score) {
        this.score = goods_score;
    }
    public int getOriginal_price() {
        return oldPrice;
    }
    public void setOriginal_price(int original_price) {
        this.oldPrice = original_price;
    }
    public String getPrice() {
        return price;
    }
    public void setPrice(String price) {
        this.price = price;
    }
    public int getTotal_trading_value() {
        return totalTradingValue;
    }
    public void setTotal_trading_value(int total_trading_value) {
        this.totalTradingValue = total_trading_value;
    }

    /**
     * Equal when both objects have exactly this class and both dollId and name match;
     * Objects.equals treats two nulls as equal, so two items with null id and null name are equal.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        MainDolls dolls = (MainDolls) obj;
        return !Objects.equals(getDollId(), dolls.getDollId()) || !Objects.equals(getDollName(), dolls.getDollName())
                ? false : true;
    }

    /**
     * Hashes the same two values that equals compares, which keeps equal items in the same hash
     * bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getDollId(), getDollName());
    }
}
