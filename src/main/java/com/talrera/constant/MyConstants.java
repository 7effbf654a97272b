package com.talrera.constant;

import com.talrera.bean.CustomizeModuleEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Values shared across screens for the life of the process: the device id, the last web page, and
 * the home page's module list.
 */
public class MyConstants {

    /**
     * Device id (OAID or IMEI) sent with logins and reports. Empty until WelcomeActivity gets one.
     */
    public static String IMEI = "";

    /**
     * The client's IPv6 address as the ipv6 host reported it; null when it has none.
     */
    public static String IPV6IP;

    /**
     * The last page a WebViewFragment finished loading, reopened when the mini app navigates back.
     */
    public static String CACHE_WEB_URL = "";

    /**
     * Suffix of the per-user MMKV key that marks a merchant account (stored under userId + this).
     */
    public static final String ISBUSINESS = "_is_business";

    /**
     * Request code of a coin purchase page opened for a result; the web page reloads on its return.
     */
    public static final int ReqBuyCoin = 1001;

    /**
     * Home page modules in display order. The server's list replaces it when it answers.
     */
    public static List<CustomizeModuleEntity.ModuleItem> moduleItems = new ArrayList<>();

    /**
     * The modules the home page shows when the server sends none: banner, activity icons, the
     * recommended area and the doll area.
     */
    private static final String[] DEFAULT_MODULES = {"banner", "actIcon", "recommendArea", "dollArea"};

    /**
     * Fills an empty module list with the default modules; a list that has items is left as it is.
     */
    public static void handleDefaultModule() {
        if (moduleItems == null) moduleItems = new ArrayList<>();
        if (!moduleItems.isEmpty()) return;
        for (String type : DEFAULT_MODULES) {
            moduleItems.add(new CustomizeModuleEntity.ModuleItem(type));
        }
    }

    /**
     * Removes every module of the given type.
     */
    public static void removeModule(String type) {
        if (moduleItems == null) return;
        Iterator<CustomizeModuleEntity.ModuleItem> iterator = moduleItems.iterator();
        while (iterator.hasNext()) {
            CustomizeModuleEntity.ModuleItem item = iterator.next();
            if (item != null && type != null && type.equals(item.type)) {
                iterator.remove();
            }
        }
    }
}
