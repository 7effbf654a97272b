/*
 * Runs a four-page region picker where each page is one RegionLevel (province, city, county, town)
 * and a tab strip shows the current pick per level. Provinces arrive from AddressContext's
 * LiveData. regionsByLevel then fills each deeper list from the nested sub-region lists of the
 * address passed to newInstance. selectedRegions, keyed by level ordinal, is the state shared by
 * the tab titles, the highlighted rows and submitAddress, and a click clears every deeper slot.
 * Counties without a sub-region list get their towns from reqTownList. Picking a town, or a region
 * with no children above town level, posts event 1031 and dismisses.
 */
package com.talrera.module.common;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.talrera.bean.TownInfo;
import com.talrera.bean.address.BaseRegion;
import com.talrera.bean.address.City;
import com.talrera.bean.address.County;
import com.talrera.bean.address.District;
import com.talrera.bean.address.Province;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.base.CompatDialog;
import com.talrera.module.common.adapter.BaseViewHolder;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.util.APPUtils;
import com.talrera.util.LogUtil;
import com.talrera.util.NoFastClickUtils;
import com.talrera.view.KindTitleView;
import com.talrera.view.MainIndicator;
import com.taobao.weex.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class AddressDialog extends CompatDialog {
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(com.dravitor.wheretogo.R.id.agg)
    TextView tvTitle;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Four, one page and one tab per RegionLevel.
     */
    private final int levelCount = RegionLevel.values().length;
    private MyPagerAdapter pagerAdapter;
    /**
     * Decides which selectedRegions slot a row click writes. Tab clicks, page swipes and the
     * automatic advance after a pick all update it.
     */
    private RegionLevel currentLevel = RegionLevel.PROVINCE;
    /**
     * These four list objects are the values of regionsByLevel, so fillSubRegions appends into
     * them and instantiateItem reads them when a page is first built.
     */
    private List<BaseRegion> provinceRegions = new ArrayList<>();
    private List<BaseRegion> cityRegions = new ArrayList<>();
    private List<BaseRegion> countyRegions = new ArrayList<>();
    private List<BaseRegion> districtRegions = new ArrayList<>();
    /**
     * Keys are level ordinals 0 to 3. After a shallower pick, deeper keys stay present with null
     * values, so get returns null for them.
     */
    private SparseArray<BaseRegion> selectedRegions = new SparseArray<>();
    /**
     * Built in onCreate before any code reads it.
     */
    private Map<RegionLevel, List<BaseRegion>> regionsByLevel;

    /**
     * With a null addr no "addr" key is stored, so onCreate reads null and the dialog starts with
     * nothing selected.
     */
    public static AddressDialog newInstance(AddressEntity.DataBean.Address addr) {
        Bundle args = new Bundle();
        if (addr != null) {
            args.putSerializable("addr", addr);
        }
        AddressDialog fragment = new AddressDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Resets every flag so that afterwards only the one matching row gets marked.
     */
    private void clearSelection(List<? extends BaseRegion> rs) {
        for (BaseRegion r : rs) {
            r.setSelected(false);
        }
    }

    /**
     * The reply counts only when code is above zero. An empty list submits without a town only if
     * finishImmediateIfEmpty is set and this county is still the selected one. A non-empty list
     * replaces the county's town list with District objects whose ids are their positions.
     */
    private void loadTowns(County county, boolean finishImmediateIfEmpty) {
        getApi().reqTownList(county.getId())
                .enqueue(new Tcallback<BaseEntity<List<TownInfo>>>(this) {
                    @Override
                    public void onCallback(BaseEntity<List<TownInfo>> result, int code) {
                        if (code > 0) {
                            List<TownInfo> infos = result.data;
                            if (infos != null) {
                                // This reads the county slot. The reply is applied only while the
                                // user still has this county selected, so a late reply for an
                                // earlier county changes no selection.
                                BaseRegion district = selectedRegions.get(RegionLevel.COUNTY.ordinal());
                                if (infos.isEmpty()) {
                                    if (finishImmediateIfEmpty) {
                                        if (district != null) {
                                            if (county.getId().equals(district.getId())) {
                                                submitAddress();
                                            }
                                        }
                                    }
                                    return;
                                }

                                // Ids are list positions: three towns get "0", "1" and "2".
                                int id = 0;
                                if (county.getTownDtoList() == null) {
                                    county.setTownDtoList(new ArrayList<>());
                                }

                                List<District> towns = county.getTownDtoList();
                                // Clearing first keeps a repeated load from appending the same
                                // towns twice.
                                towns.clear();

                                for (TownInfo info : infos) {
                                    District d = new District();
                                    d.setTownName(info.name);
                                    d.setId(String.valueOf(id));
                                    towns.add(d);
                                    id++;
                                }

                                // Refreshes the town page only when this county is still the
                                // current pick.
                                if (district != null && county.getId().equals(district.getId())) {
                                    districtRegions.clear();
                                    districtRegions.addAll(towns);
                                    pagerAdapter.setRegionData((List) county.getSubRegion(), county, RegionLevel.DISTRICT.ordinal());
                                }

                            }
                        }
                    }
                });
    }

    private void onCloseClick(View v) {
        Map<String, Object> params = new HashMap<>();
        params.put("advertise_name", "选择地区");
        params.put("advertise_type", "其他");
        params.put("advertise_id", "");
        params.put("target_url", "");
        APPUtils.eventPoint("PlanPopupClick", params);
        dismiss();
    }


    /**
     * Needs the province in selectedRegions; city, county and town are optional. The result goes
     * out as event 1031. State loss is allowed because this can run from a network callback after
     * the state has been saved.
     */
    private void submitAddress() {
        AddressEntity.DataBean.Address addr = new AddressEntity.DataBean.Address();
        BaseRegion province = selectedRegions.get(RegionLevel.PROVINCE.ordinal());
        BaseRegion city = selectedRegions.get(RegionLevel.CITY.ordinal());
        BaseRegion county = selectedRegions.get(RegionLevel.COUNTY.ordinal());
        BaseRegion district = selectedRegions.get(RegionLevel.DISTRICT.ordinal());

        addr.province = province.getRegionName();
        addr.provinceId = province.getId();

        // Missing deeper levels leave their Address fields unset. A province-only pick sets just
        // province and provinceId.
        if (city != null) {
            addr.city = city.getRegionName();
            addr.cityId = city.getId();
        }

        if (county != null) {
            addr.area = county.getRegionName();
            addr.area_id = county.getId();
        }

        if (district != null) {
            addr.town = district.getRegionName();
            addr.townId = district.getId();
        }

        EventBus.getDefault().post(MsgEvent.obtain(1031, addr));
        // Allows state loss because this can run from the town request callback after the fragment
        // state has been saved.
        dismissAllowingStateLoss();
    }

    // 把已选地区的下级数据填充到对应层级的列表
    private void fillSubRegions(RegionLevel level) {
        BaseRegion region = selectedRegions.get(level.ordinal());
        List<BaseRegion> regions = regionsByLevel.get(level);

        if (region != null) {
            String id = region.getId();
            String name = region.getRegionName();
            for (BaseRegion r : regions) {
                // Matches by id. When the pre-selected entry has a null id, it falls back to
                // matching by name and then copies the found id into the selection.
                boolean match = r.getId().equals(id) || id == null && r.getRegionName().equals(name);
                if (match) {
                    if (id == null) {
                        region.setId(r.getId());
                    }
                    List subRegions = r.getSubRegion();
                    // With no children there is nothing to append. A county instead starts a town
                    // load that does not auto-submit when empty.
                    if (subRegions == null) {
                        if (r instanceof County) {
                            loadTowns((County) r, false);
                        }
                        return;
                    }

                    int nextLevel = level.ordinal() + 1;
                    List<BaseRegion> subLevelRegion = regionsByLevel.get(RegionLevel.values()[nextLevel]);
                    // Appends the matched region's children to the next level's list. onChanged
                    // runs the levels from province down, so each pass searches the list the
                    // previous pass filled. For example, a pre-selected province appends its
                    // cities, and then the city pass finds the pre-selected city among them.
                    subLevelRegion.addAll(subRegions);
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, com.dravitor.wheretogo.R.style.iw);
        // Must exist before onChanged or instantiateItem reads a level's list.
        regionsByLevel = new HashMap<>();
        regionsByLevel.put(RegionLevel.PROVINCE, provinceRegions);
        regionsByLevel.put(RegionLevel.CITY, cityRegions);
        regionsByLevel.put(RegionLevel.COUNTY, countyRegions);
        regionsByLevel.put(RegionLevel.DISTRICT, districtRegions);

        Bundle args = getArguments();
        // newInstance always sets an arguments bundle, so args is non-null when built that way.
        AddressEntity.DataBean.Address ed = (AddressEntity.DataBean.Address) args.getSerializable("addr");

        if (ed != null) {
            // An address without a province is ignored entirely and the picker starts empty.
            if (TextUtils.isEmpty(ed.province)) {
                ed = null;
            }
        }

        if (ed != null) {
            // All four slots are filled even when ids or names are null. Null ids make the later
            // matching fall back to names.
            selectedRegions.put(RegionLevel.PROVINCE.ordinal(), new Province(ed.provinceId, ed.province));
            selectedRegions.put(RegionLevel.CITY.ordinal(), new City(ed.cityId, ed.city));
            selectedRegions.put(RegionLevel.COUNTY.ordinal(), new County(ed.area_id, ed.area));
            selectedRegions.put(RegionLevel.DISTRICT.ordinal(), new District(ed.townId, ed.town));
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A tap on the root view logs a click and closes without submitting.
        view.setOnClickListener(v -> onCloseClick(v));
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setAdapter(new CommonNavigatorAdapter() {
            private void onTitleClick(String title, int index, View v) {
                Map<String, Object> params = new HashMap<>();
                params.put("advertise_name", "选择地区");
                params.put("advertise_type", "其他");
                params.put("advertise_id", "");
                params.put("target_url", "");
                APPUtils.eventPoint("PlanPopupClick", params);
                // An empty title marks a level with no pick that is not the current one, so the
                // click is only logged and the page does not move.
                if (TextUtils.isEmpty(title)) {
                    return;
                }
                viewPager.setCurrentItem(index);
                currentLevel = RegionLevel.values()[index];
            }

            @Override
            public int getCount() {
                return levelCount;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return new MainIndicator(context);
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                KindTitleView titleView = new KindTitleView(context, com.dravitor.wheretogo.R.layout.bb, index);
                // The title is the picked name, the prompt text for the current level when nothing
                // is picked, or empty. The navigator rebuilds titles on notifyDataSetChanged,
                // which onRegionClick calls after each pick.
                BaseRegion region = selectedRegions.get(index);
                String title = "";
                if (region == null) {
                    if (currentLevel.ordinal() == index) {
                        title = "请选择";
                    }
                } else {
                    title = region.getRegionName();
                }
                titleView.getTextView().setText(title);
                titleView.setUseBold(true);
                titleView.setNormalSize(context.getResources().getDimension(com.talrera.compose.R.dimen.s14));
                titleView.setSelectedSize(context.getResources().getDimension(com.talrera.compose.R.dimen.s15));
                titleView.setNormalColor(0xff9b9b9b);
                titleView.setSelectedColor(0xff2c2c2c);
                // Captures the computed title for the click lambda, which needs an effectively
                // final value.
                String finalTitle = title;
                titleView.setOnClickListener(v -> onTitleClick(finalTitle, index, v));
                return titleView;
            }
        });
        indicator.setNavigator(navigator);
        pagerAdapter = new MyPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps currentLevel in step with swipes, so the next row click writes the slot of
                // the visible page.
                currentLevel = RegionLevel.values()[position];
            }
        });
        ViewPagerHelper.bind(indicator, viewPager);
        AddressContext.observeAddress(this, new Observer<List<Province>>() {
            @Override
            public void onChanged(List<Province> address) {
                // Only the first delivery populates the lists. Later posts are ignored once
                // provinceRegions holds data.
                if (provinceRegions.isEmpty()) {
                    provinceRegions.addAll(address);
                    fillSubRegions(RegionLevel.PROVINCE);
                    fillSubRegions(RegionLevel.CITY);
                    fillSubRegions(RegionLevel.COUNTY);
                    fillSubRegions(RegionLevel.DISTRICT);
                    // Pushes each level list to its page. Pages not yet built are skipped here and
                    // read regionsByLevel in instantiateItem instead.
                    for (RegionLevel l : RegionLevel.values()) {
                        pagerAdapter.setRegionData(regionsByLevel.get(l), null, l.ordinal());
                    }
                }
            }
        });

        Map<String, Object> params = new HashMap<>();
        params.put("sf_msg_title", "选择地区");
        params.put("advertise_type", "其他");
        APPUtils.eventPoint("PlanPopupDisplay", params);
    }

    @Override
    protected int getLayoutResource() {
        return com.dravitor.wheretogo.R.layout.d9;
    }

    /**
     * A level's ordinal is its page index, its tab index and its key in selectedRegions.
     */
    enum RegionLevel {
        PROVINCE, CITY, COUNTY, DISTRICT
    }

    private class MyPagerAdapter extends PagerAdapter {
        /**
         * Built pages are kept here so setRegionData can reach them later. destroyItem only
         * detaches a page, and instantiateItem reattaches the cached view.
         */
        SparseArray<RecyclerView> viewCache = new SparseArray<>();

        void setRegionData(List<BaseRegion> data, BaseRegion parent, int level) {
            // Flags are cleared even when the page does not exist yet.
            clearSelection(data);

            RecyclerView rv = viewCache.get(level);
            if (rv == null) {
                return;
            }

            BaseRegion selectedErea = selectedRegions.get(level);
            String id = null;
            String name = null;

            if (selectedErea != null) {
                id = selectedErea.getId();
            }

            if (selectedErea != null) {
                name = selectedErea.getRegionName();
            }

            RegionAdapter adapter = (RegionAdapter) rv.getAdapter();
            adapter.setNewData(data);
            List<BaseRegion> regions = adapter.getData();
            for (BaseRegion r : regions) {
                // Matches by id, or by name when the selected entry has a null id. For example, a
                // pre-selected city with a null id is matched against each row's name.
                boolean match = r.getId().equals(id) || id == null && r.getRegionName().equals(name);
                if (match) {
                    adapter.setSelectItem(r);
                }
            }
        }

        @Override
        public int getCount() {
            return levelCount;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            RecyclerView rv = viewCache.get(position);
            if (rv == null) {
                Context context = container.getContext();
                rv = new RecyclerView(context);
                rv.setLayoutManager(new LinearLayoutManager(context));
                rv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                RegionAdapter adapter = new RegionAdapter(context);
                // A newly built page starts from that level's list in regionsByLevel.
                List<BaseRegion> data = regionsByLevel.get(RegionLevel.values()[position]);
                adapter.addData(data);
                BaseRegion selectedErea = selectedRegions.get(position);

                List<BaseRegion> regions = adapter.getData();
                for (BaseRegion r : regions) {
                    // Matching here uses only the name and stops at the first hit.
                    if (selectedErea != null && r.getRegionName().equals(selectedErea.getRegionName())) {
                        adapter.setSelectItem(r);
                        break;
                    }
                }

                rv.setAdapter(adapter);
                viewCache.put(position, rv);
            }

            // Runs on every instantiation because destroyItem removes the cached view from the
            // container.
            container.addView(rv);
            return rv;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object obj) {
            container.removeView((View) obj);
        }
    }

    private class RegionAdapter extends RecyclerAdapter<BaseRegion> {
        public RegionAdapter(Context context) {
            super(context, com.dravitor.wheretogo.R.layout.js);
        }

        private void onRegionClick(BaseRegion item, View v) {
            Map<String, Object> params = new HashMap<>();
            params.put("advertise_name", "选择地区");
            params.put("advertise_type", "其他");
            params.put("advertise_id", "");
            params.put("target_url", "");
            APPUtils.eventPoint("PlanPopupClick", params);
            // Only after logging is a click dropped, when NoFastClickUtils reports one within 300
            // ms.
            if (NoFastClickUtils.isFastClickNoDelay(300)) return;
            LogUtil.d("CKKK " +
                    currentLevel.name() + "  " + item);
            setSelectItem(item);
            // Records the pick at the current level. The loop below nulls every deeper slot, so
            // choosing a new city clears the county and town slots and submitAddress cannot send
            // them.
            selectedRegions.put(currentLevel.ordinal(), item);
            for (int i = 0; i < selectedRegions.size(); i++) {
                int level = selectedRegions.keyAt(i);
                if (level > currentLevel.ordinal()) {
                    selectedRegions.setValueAt(i, null);
                }
            }
            notifyDataSetChanged();
            // A town pick completes the address.
            if (currentLevel == RegionLevel.DISTRICT) {
                submitAddress();
                return;
            }

            int nextLevel = currentLevel.ordinal() + 1;
            currentLevel = RegionLevel.values()[nextLevel];
            // Refreshes the tabs so the new current level shows the prompt and the picked name
            // appears.
            indicator.getNavigator().notifyDataSetChanged();
            List subRegions = item.getSubRegion();
            // Without children above county level, the partial address is submitted at once. At
            // town level the picked item came from the county page, so towns are loaded with
            // auto-submit when the reply is empty. Execution then falls through to show an empty
            // town page that loadTowns fills later.
            if (APPUtils.isListEmpty(subRegions)) {
                if (currentLevel != RegionLevel.DISTRICT) {
                    submitAddress();
                    return;
                } else {
                    loadTowns((County) item, true);
                }
            }

            // Copies the children so the page's adapter does not share the region's own list.
            @SuppressWarnings("unchecked") List<BaseRegion> children = subRegions == null ? new ArrayList<>(): new ArrayList<>(subRegions);
            pagerAdapter.setRegionData(children, item, nextLevel);
            viewPager.setCurrentItem(Math.min(levelCount, nextLevel));

        }

        @Override
        protected void convert(BaseViewHolder helper, BaseRegion item) {
            helper.setText(com.dravitor.wheretogo.R.id.aa5, item.getRegionName());
            // The activated state follows the flag that clearSelection and setSelectItem maintain.
            helper.setActivated(com.dravitor.wheretogo.R.id.aa5, item.isSelected());
            helper.setOnItemClickListener(v -> onRegionClick(item, v));
        }
    }
}
