/*
 * Static helpers with no shared state, covering network type and connectivity checks, device ID
 * and IP lookups, MD5 request signing, bitmap-to-bytes conversion, JSON and URL parsing, manifest
 * meta-data reads and reflection of public fields into a string map. Some helpers build on private
 * ones: getNetWorkType calls getMobileNetworkType, and getIpAddress uses formatIpAddress for Wi-Fi
 * and getLocalIpAddress for mobile. createSign chains buildSignContent and md5. Several methods
 * catch their own exceptions and return an empty string, null, false or a fixed value instead of
 * throwing.
 */
package com.talrera.compose.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talrera.compose.anotation.IgnoreField;

import java.io.ByteArrayOutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;

import okhttp3.RequestBody;

import okio.Buffer;

public class LUtils {

    /**
     * Codes returned by getNetWorkType; they are plain identifiers, not ordered by speed, since
     * NETWORKTYPE_5G is 5 while NETWORKTYPE_4G is 1.
     */
    public static final int NETWORKTYPE_WIFI = 0;
    public static final int NETWORKTYPE_4G = 1;
    public static final int NETWORKTYPE_3G = 2;
    public static final int NETWORKTYPE_2G = 3;
    public static final int NETWORKTYPE_NONE = 4;
    public static final int NETWORKTYPE_5G = 5;

    /**
     * Walks every interface and its addresses in enumeration order and returns the first
     * non-loopback IPv4 address. It returns null when there is none or the interfaces cannot be
     * read; IPv6 addresses are skipped.
     */
    private static String getLocalIpAddress() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    String ip = addr.getHostAddress();
                    if (!addr.isLoopbackAddress() && addr instanceof Inet4Address) {
                        return ip;
                    }
                }
            }
        } catch (SocketException se) {
            Log.e("localip", se.toString());
        }
        return null;
    }

    /**
     * Copying into a TreeMap sorts the keys. Each pair with a non-empty value and a key other than
     * sign, key or sign_type is appended as key=value&. Example: {b=2, a=1, sign=x, c=} gives
     * a=1&b=2&, and the trailing & lets createSign append key= directly.
     */
    private static StringBuilder buildSignContent(Map<String, String> data) {
        StringBuilder sb = new StringBuilder();
        // 签名时，将请求参数按ASCII码排序
        Map<String, String> tree = new TreeMap<>(data);
        for (Map.Entry<String, String> entry : tree.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (!TextUtils.isEmpty(value)
                    && !"sign".equals(key) && !"key".equals(key)
                    && !"sign_type".equals(key)) {
                sb.append(key).append("=").append(value).append("&");
            }
        }
        return sb;
    }

    /**
     * 把bitmap转换成byte数组
     *
     * @param bmp 对应的bitmap
     * @return byte[]类型的数组
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        //创建一个和背景一样大小的长方形画布
        int h;
        // Both sides take the shorter dimension, so the output is square; a 300x500 bitmap gives
        // 300x300.
        int w;
        if (bmp.getHeight() > bmp.getWidth()) {
            w = bmp.getWidth();
            h = bmp.getWidth();
        } else {
            w = bmp.getHeight();
            h = bmp.getHeight();
        }
        // RGB_565 has no alpha channel, so the white fill below is what shows wherever the source
        // is transparent.
        Bitmap finalBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(finalBitmap);
        canvas.drawColor(Color.parseColor("#ffffff"));
        // Source and destination rects match, so this copies the top-left square unscaled and
        // drops the rest of the longer side.
        canvas.drawBitmap(bmp, new Rect(0, 0, w, h), new Rect(0, 0, w, h), null);
        // The source is recycled only after it has been drawn, because drawing a recycled bitmap
        // throws; callers must not use bmp afterward when needRecycle is true.
        if (needRecycle) {
            bmp.recycle();
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 does not change the output.
        finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        finalBitmap.recycle();
        byte[] result = output.toByteArray();
        try {
            output.close();
            return result;
        } catch (Exception e) {
            w = bmp.getHeight();
            h = bmp.getHeight();
        }
        return result;
    }

    /**
     * Writes the body into an okio Buffer and reads it back as UTF-8. A null body gives an empty
     * string, and a failure while writing gives the fixed text did not work.
     */
    public static String bodyToString(final RequestBody request) {
        try {
            final RequestBody copy = request;
            final Buffer buffer = new Buffer();
            if (copy != null) {
                copy.writeTo(buffer);
                return buffer.readUtf8();
            } else {
                return "";
            }
        } catch (final Exception e) {
            return "did not work";
        }
    }

    /**
     * 将得到的int类型的IP转换为String类型
     */
    private static String formatIpAddress(int ip) {
        // The packed int holds the first octet in its lowest byte, so octets are read from low to
        // high; 0x0100A8C0 gives 192.168.0.1. The & 0xFF after each shift also clears the sign
        // bits that >> copies in when the top octet is 128 or more.
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "."
                + ( ip >> 24 & 0xFF);
    }

    /**
     * Reads the system setting that finishes every activity when it leaves the screen, defaulting
     * to 0 when absent, and only logs the result.
     */
    public static void checkOpenNotKeepActivity(Context pContext) {
        boolean isAlwaysFinish = Settings.System.getInt(pContext.getContentResolver(),
                Settings.System.ALWAYS_FINISH_ACTIVITIES, 0) != 0;
        LogUtil.dx("检测当前用户是否开启 不保留活动 的危险操作=>"
                + (isAlwaysFinish ? "开启" : "未开启"));
    }

    /**
     * wxpay & alipay 签名算法 必须<b>小写</b>
     *
     * @param params  key-value,不用排序,内部已排序
     * @param signKey key
     * @return md5 sign
     */
    public static String createSign(Map<String, String> params, String signKey) {
        // Example: params {a=1, b=2} with key K signs the text a=1&b=2&key=K and returns 32
        // lowercase hex digits.
        StringBuilder sb = buildSignContent(params);
        String content = sb.toString();
        // content was taken before the key was appended, so the log line shows the parameters with
        // the key masked.
        sb.append("key=").append(signKey);
        LogUtil.d("before sign:" + content + "key=***");
        return md5(sb.toString());
    }

    /**
     * Codes returned by LTE, the 3G list and the 2G list are final. NR and unknown subtypes fall
     * through to the name check below. An unknown subtype named WCDMA, for example, therefore ends
     * as NETWORKTYPE_3G instead of NETWORKTYPE_NONE.
     */
    private static int getMobileNetworkType(NetworkInfo info) {
        int subType = info.getSubtype();
        int networkType;
        String subTypeName = info.getSubtypeName();
        switch (subType) {
            case TelephonyManager.NETWORK_TYPE_NR:
                networkType = NETWORKTYPE_5G;
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                // 写 4G 网络的代码
                return NETWORKTYPE_4G;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return NETWORKTYPE_3G;
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NETWORKTYPE_2G;
            default:
                networkType = NETWORKTYPE_NONE;
        }
        // 部分手机未得到真实的网络状态，通过字符串判断
        if (subTypeName.equalsIgnoreCase("TD-subTypeName")
                || subTypeName.equalsIgnoreCase("WCDMA")
                || subTypeName.equalsIgnoreCase("CDMA2000")) {
            // 写 3G 网络的代码
            networkType = NETWORKTYPE_3G;
        }
        return networkType;
    }

    /**
     * Hashes the UTF-8 bytes of content and renders the 16-byte digest as 32 lowercase hex
     * characters, high nibble first.
     */
    private static String md5(String content) {
        MessageDigest msgDigest = null;
        try {
            msgDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        msgDigest.update(content.getBytes(Charset.forName("UTF-8")));
        //获取md5加密后的byte类型的数组
        byte[] log = msgDigest.digest();
        char[] str = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        //获取十六进制的长度（*2 是因为1位要用2位来表示）
        char[] temp = new char[16 * 2];
        // A negative byte is sign-extended to int before >>> 4, so the & 0xf mask is needed. For b
        // = -1 the shift gives 0x0FFFFFFF and the mask leaves 15, so the pair written is ff.
        int k = 0;
        //用每一个byte来作为char的下标，获取对应的字符。
        for (byte b : log) {
            //右移 4 位表示取高四位的值。
            temp[k++] = str[b >>> 4 & 0xf];
            //取 b 的低四位。
            temp[k++] = str[b & 0xf];
        }
        return new String(temp);
    }

    /**
     * @param context 获取IMEI
     * @return imei
     */
    @SuppressLint("MissingPermission")
    public static String getIMEI(Context context) {
        // On API 28 and below, the value comes from TelephonyManager and is null if that service
        // is unavailable. Later versions return a UUID string derived from build properties, so
        // the format differs by OS version.
        String upperIMEI = null;
        if (Build.VERSION.SDK_INT <= 28) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (null != tm) {
                // API 26 and up call getImei directly. Older versions look it up by reflection and
                // fall back to getDeviceId when the lookup throws or returns empty.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    upperIMEI = tm.getImei();
                } else {
                    try {
                        Method method = tm.getClass().getMethod("getImei");
                        upperIMEI = (String) method.invoke(tm);
                        if (TextUtils.isEmpty(upperIMEI))
                            upperIMEI = tm.getDeviceId();
                    } catch (Exception e) {
                        e.printStackTrace();
                        upperIMEI = tm.getDeviceId();
                    }
                }
            }
        } else {
            // Builds 35 followed by one digit per Build field, each the field's length modulo 10,
            // so the value depends only on build properties and is the same on every call for one
            // build.
            String comb = "35" +
                    (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) +
                    (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) +
                    (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) +
                    (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) +
                    (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) +
                    (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) +
                    (Build.USER.length() % 10); //13 位
            try {
                String serial = "sampleapp";
                if (Build.VERSION.SDK_INT <= 28) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        serial = Build.getSerial();
                    } else {
                        serial = Build.SERIAL;
                    }
                }
                // Each int hash is sign-extended to a long; comb.hashCode() forms the high 64 bits
                // and serial.hashCode() the low 64 bits.
                return new UUID(comb.hashCode(), serial.hashCode()).toString();
            } catch (Exception e) {
                // If the serial lookup throws, a fixed low half is used, so the result then
                // depends only on comb.
                return new UUID(comb.hashCode(), -905839116).toString();
            }
        }
        return upperIMEI;
    }

    /**
     * Wi-Fi takes precedence and its address comes from WifiInfo as a packed int. A mobile
     * connection falls back to scanning interfaces, which may yield null. With neither connected,
     * the result is an empty string.
     */
    @SuppressLint("MissingPermission")
    public static String getIpAddress(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        String ipAddress = "";
        if (wifiNetwork.isConnected()) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            ipAddress = formatIpAddress(wifiInfo.getIpAddress());
        } else if (mobileNetwork.isConnected()) {
            ipAddress = getLocalIpAddress();
        }
        return ipAddress;
    }

    /**
     * Reads the manifest meta-data string for metaKey and removes every occurrence of UNIFIEDPUSH-
     * from it. The result is empty when the package lookup fails or the key is absent, and null
     * when the entry is not a string, because Bundle.getString then returns null.
     */
    public static String getMetaValue(Context context, String metaKey) {

        Bundle metaData = null;

        String apiKey = "";

        PackageManager packageManager = context.getPackageManager();

        try {

            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),

                    PackageManager.GET_META_DATA);

            metaData = applicationInfo.metaData;

        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();

        }

        if (metaData != null) {

            if (metaData.containsKey(metaKey)) {

                apiKey = metaData.getString(metaKey);
            }
        }
        return apiKey != null ? apiKey.replace("UNIFIEDPUSH-", "") : apiKey;

    }

    /**
     * Returns NETWORKTYPE_NONE when there is no active network or it is unavailable. A WIFI type
     * name gives NETWORKTYPE_WIFI and MOBILE defers to getMobileNetworkType; any other type name
     * also stays NONE.
     */
    public static int getNetWorkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        int networkType = NETWORKTYPE_NONE;
        if (networkInfo != null && networkInfo.isAvailable()) {
            // Wifi
            String typeName = networkInfo.getTypeName();
            if (typeName.equalsIgnoreCase("WIFI")) {
                networkType = NETWORKTYPE_WIFI;
            } else if (typeName.equalsIgnoreCase("MOBILE")) {
                networkType = getMobileNetworkType(networkInfo);
            }
        }
        return networkType;
    }

    // 获取顶层应用包名
    public static String getPackageName(Context context) {
        // Requires getRunningTasks(1) to return at least one task, otherwise get(0) throws. Since
        // API 21 the platform reports only the caller's own tasks here, so this usually yields
        // this app's package.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo info = am.getRunningTasks(1).get(0);
        ComponentName cn = info.topActivity;
        return cn.getPackageName();
    }

    /**
     * 获取随机字母数字组合
     *
     * @param length 长度
     * @return 大写字母与数字组成的字符串
     */
    public static String getRandomCharAndNum(Integer length) {
        // Each position picks an uppercase letter (65 is A) or a digit 0 to 9 with equal chance,
        // so length 4 might give 7QX2. Length 0 gives an empty string; length must be non-null
        // because it is unboxed.
        String str = "";
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            boolean b = random.nextBoolean();
            if (b) { // 字符串
                str += (char) (65 + random.nextInt(26));//取得A-Z字符
            } else { // 数字
                str += String.valueOf(random.nextInt(10));
            }
        }
        return str;
    }

    public static String getValueByName(String url, String name) {
        // Takes the text after the first ?, or the whole url when there is none, and splits it on
        // &. It returns the first pair containing name anywhere, with name= removed, or an empty
        // string. For url a?x=1&y=2 and name y, the result is 2.
        String result = "";
        List<String> list = Arrays.asList(url.substring(url.indexOf("?") + 1).split("&"));

        for (String str : list) {
            if (str.contains(name)) {
                result = str.replace(name + "=", "");
                break;
            }
        }
        return result;
    }

    public static void hideNavigationBar(Window window) {
        // ORs the flags into the current decor visibility so flags already set are kept; with
        // IMMERSIVE_STICKY a swipe shows the bar only briefly before it hides again.
        int uiOptions = window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        window.getDecorView().setSystemUiVisibility(uiOptions);
    }

    /**
     * 当前网络是否可用
     */
    public static boolean isNetAvailable(Context context, boolean print) {
        // A null context or missing service gives false. Below API 29 it relies on
        // NetworkInfo.isConnected. From 29 on, the active network must report Wi-Fi, cellular or
        // Ethernet transport, so other transports count as unavailable; print only controls
        // logging.
        boolean result = false;
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    result = !(networkInfo == null || !networkInfo.isConnected());
                } else {
                    Network network = connectivityManager.getActiveNetwork();
                    if (network != null) {
                        NetworkCapabilities nw = connectivityManager.getNetworkCapabilities(network);
                        if (nw != null) {
                            if (nw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                    || nw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                    || nw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                                result = true;
                            }
                        }
                    }
                }
            }
        }
        if (print) {
            LogUtil.dx("当前机型： 安卓系统版本" + android.os.Build.VERSION.SDK_INT + "==>网络是否可用：channel network=" + result);
        }
        return result;
    }


    /**
     * 原有的方式获取网络状态
     *
     * @return 当前网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        // Uses the older NetworkInfo API on every version and returns true only when the active
        // network is connected and in state CONNECTED.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo mNetworkInfo = manager.getActiveNetworkInfo();
            if (mNetworkInfo != null && mNetworkInfo.isConnected()) {
                if (mNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {//网络验证
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 校验Object
     */
    public static boolean isValidObject(String jsonStr) {
        // Malformed text returns false from the catch. Arrays, primitives and JSON null parse
        // successfully but still give false, since only an object passes.
        JsonElement element;
        try {
            element = JsonParser.parseString(jsonStr);
        } catch (Exception exception) {
            return false;
        }
        if (element == null) {
            return false;
        }
        return element.isJsonObject();
    }


    /**
     * entity 转 hashMap
     */
    public static HashMap<String, String> toMap(Object object) {
        // getFields returns public fields only, inherited ones included, so private fields never
        // appear. Null values and @IgnoreField fields are skipped, and the rest are stored via
        // toString. An exception ends the loop and returns the pairs collected so far; object must
        // be non-null because getClass runs before the try.
        Field[] fields = object.getClass().getFields();
        HashMap<String, String> hashMapResult = new HashMap<>();
        try {
            for (Field field : fields) {
                Object value;
                field.setAccessible(true);
                value = field.get(object);
                if (value != null) {
                    Annotation annotation = field.getAnnotation(IgnoreField.class);
                    if (annotation == null) {
                        hashMapResult.put(field.getName(), value.toString());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hashMapResult;
    }

    /**
     * Callback for a value to act on next, such as a link the user tapped.
     */
    public interface DoNextListener {
        void doNext(String value);
    }
}
