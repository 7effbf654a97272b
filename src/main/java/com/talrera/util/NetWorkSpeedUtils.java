/*
 * Samples download traffic on a timer and turns it into a coarse network-quality label.
 * startShowNetSpeed records a baseline count and time, then each tick of updateNetSpeed computes
 * KB per second since the previous sample, posts the label on EventBus and logs it together with
 * the connection type. lastRxBytes and lastTimeMillis carry state between ticks, and
 * stopCheckNetSpeed cancels the timer.
 */
package com.talrera.util;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;

import com.talrera.bean.EventTypes;
import com.talrera.service.LogService;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

public class NetWorkSpeedUtils {

    private Handler handler;
    private Context context;
    private Timer timer;
    /**
     * Previous sample in KB and epoch milliseconds; startShowNetSpeed sets both, so the first tick
     * measures about one second.
     */
    private long lastRxBytes = 0;
    private long lastTimeMillis = 0;
    TimerTask speedTask = new TimerTask() {

        @Override
        public void run() {
            updateNetSpeed();
        }
    };

    public NetWorkSpeedUtils(Context context) {
        this.context = context;
    }

    public NetWorkSpeedUtils(Context context, Handler mHandler) {
        this.context = context;
        handler = mHandler;
    }

    /**
     * 获得当前下载的总量KB (KB)
     *
     * @return
     */
    private long getTotalRxKb() {
        long flow;
        int uid = context.getApplicationInfo().uid;
        // 获得指定UID的网络流量统计,如果内核未检测到该UID的网络流量，则返回TrafficStats.UNSUPPORTED。 UNSUPPORTED = -1;
        long rxBytes = TrafficStats.getUidRxBytes(uid);
        // The app's own UID count only decides whether statistics are supported; when they are,
        // the device-wide receive total is returned in KB, otherwise 0.
        if (rxBytes == TrafficStats.UNSUPPORTED) {
            flow = 0;
        } else {
            flow = TrafficStats.getTotalRxBytes() / 1024;
        }
        return flow;
    }

    /**
     * 更新当前网速
     */
    private void updateNetSpeed() {

        long nowTotalRxBytes = getTotalRxKb();
        long nowTimeStamp = System.currentTimeMillis();
        // Whole KB per second; the remainder of the same division becomes the fraction on the next
        // line.
        long netspeed = (nowTotalRxBytes - lastRxBytes) * 1000 / (nowTimeStamp - lastTimeMillis);// 毫秒转换

        //得到剩下的，来展示,毫秒级的
        float speed = (float) ((nowTotalRxBytes - lastRxBytes) * 1000 % (nowTimeStamp - lastTimeMillis)) / (nowTimeStamp - lastTimeMillis);
        // Storing this sample makes the next tick measure only the new interval.
        lastTimeMillis = nowTimeStamp;
        lastRxBytes = nowTotalRxBytes;

        // Adds the fractional part to the quotient: 13 KB over 5000 ms gives 2 and 0.6, read as 2.6.
        float realLossRate = netspeed + speed;

        String wifiStr = ">>>实时网速为" + realLossRate + "kb/s";
        String wifiState = "较差";
        // Thresholds in KB/s: up to 35 gives 较差, up to 70 gives 一般, above 70 gives 较好.
        if (realLossRate <= 35.0F) {
            wifiState = "较差";
        } else if (realLossRate <= 70.0F) {
            wifiState = "一般";
        } else if (realLossRate > 70.0F) {
            wifiState = "较好";
        }

        EventTypes.UpdateWifiState updateWifiState = new EventTypes.UpdateWifiState();
        updateWifiState.desc = wifiState;
        EventBus.getDefault().post(updateWifiState);
        wifiStr = wifiState + wifiStr;
        String strings[] = {""};
        String noNet = "当前没有网络";
        String _2G = "当前网络为2G网络";
        String _3G = "当前网络为3G网络";
        String _4G = "当前网络为4G网络";
        String wifi = "当前网络为wifi";
        String noWork = "当前网络错误";
        // Codes -1 to 4 map to the listed descriptions; 0 or any other code is reported as wifi.
        int type = APPUtils.getNetWorkType(context);
        switch (type) {
            case -1:
                strings[0] = noWork;
                break;
            case 1:
                strings[0] = _4G;
                break;
            case 2:
                strings[0] = _3G;
                break;
            case 3:
                strings[0] = _2G;
                break;
            case 4:
                strings[0] = noNet;
                break;
            default:
                strings[0] = wifi;

        }
        strings[0] = strings[0] + "," + "网络状态为：";
        strings[0] = strings[0] + wifiStr;
        LogUtil.d(strings[0]);
        // LogUtil.d above prints only when IS_SHOW_LOG is set; this call is made on every tick.
        LogService.writeLog(context, strings[0]);
    }

    public static NetWorkSpeedUtils newInstance(Context context) {
        return new NetWorkSpeedUtils(context);
    }

    /**
     * 开始显示网速
     */
    public void startShowNetSpeed() {
        // The baseline must be read before scheduling, or the first tick would measure from a
        // count of zero.
        lastRxBytes = getTotalRxKb();
        lastTimeMillis = System.currentTimeMillis();
        timer = new Timer();
        // A TimerTask can be scheduled only once, so a fresh task is created for each start.
        speedTask = new TimerTask() {

            @Override
            public void run() {
                updateNetSpeed();
            }
        };
        // Runs on the Timer's background thread, first after 1 s and then every 5 s.
        timer.schedule(speedTask, 1000, 5000); // 1s后启动任务，每5s执行一次
    }

    public void stopCheckNetSpeed() {
        if (timer != null) {
            // A cancelled Timer cannot be reused, so start builds a new one; nulling it makes a
            // repeated stop do nothing.
            timer.cancel();
            timer = null;
        }
    }
}
