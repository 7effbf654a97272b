/*
 * Loads the bundled address.json asset with Gson into a RegionWrap and publishes its province list
 * through one shared static LiveData. prepareAddress starts that load on the disk-IO executor only
 * while no non-empty list is held, and observeAddress registers observers on the main thread.
 * setProvinces lets other code post a list directly, and every observer receives whichever value
 * was posted last.
 */
package com.talrera.module.common;

import android.content.res.AssetManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.talrera.bean.address.Province;
import com.talrera.bean.address.RegionWrap;
import com.talrera.module.app.App;
import com.talrera.service.LogService;
import com.talrera.util.APPUtils;
import com.talrera.util.AppExecutors;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class AddressContext {
    /**
     * Holds null until the first post. postValue applies a value later on the main thread, so
     * getValue can still return the old value right after a post.
     */
    static final MutableLiveData<List<Province>> provinces = new MutableLiveData<>();

    private static void observeProvinces(LifecycleOwner lo, Observer<List<Province>> observer) {
        provinces.observe(lo, observer);
    }

    /**
     * Blocks on asset IO on the calling thread. Any failure is caught, logged and printed, and the
     * LiveData keeps its previous value. That includes a missing asset, bad JSON, or a null
     * RegionWrap or null data field, which surface as a NullPointerException.
     */
    public static void getDetaulAddress() {
        AssetManager mg = App.mContext.getAssets();
        InputStream io = null;
        try {
            io = mg.open("address.json");
            Gson gson = new Gson();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(io));
            RegionWrap regionWrap = gson.fromJson(bufferedReader, RegionWrap.class);
            List<Province> regions = regionWrap.data.region;
            // A null region list is not posted, so observers keep the value they already have.
            if (regions != null) {
                provinces.postValue(regions);
            }
        } catch (Exception e) {
            LogService.writeLog(App.mContext, "解析地址文件失败 " + e.getMessage());
            e.printStackTrace();
        } finally {
            // Closing the asset stream also releases what the reader wraps; a failed close is only
            // printed.
            if (io != null) {
                try {
                    io.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * LiveData.observe must run on the main thread, so the registration is posted there and
     * callers may call this from any thread.
     */
    public static void observeAddress(@NonNull LifecycleOwner lo, @NonNull Observer<List<Province>> observer) {
        AppExecutors.mainThread().execute(()->observeProvinces(lo, observer));
    }

    public static void prepareAddress(){
        // Skips the load when the held list is one that APPUtils.isListEmpty does not treat as
        // empty.
        if (APPUtils.isListEmpty(provinces.getValue())) {
            AppExecutors.diskIO().execute(new Runnable() {
                @Override
                public void run() {
                    getDetaulAddress();
                }
            });
        }
    }

    /**
     * Uses postValue, so it may be called from any thread.
     */
    public static void setProvinces(List<Province> provinces) {
        AddressContext.provinces.postValue(provinces);
    }
}
