/*
 * Groups the event message classes. Empty classes carry no data, so the class type alone is the
 * signal; the others carry one field, such as a flag, a code, a time or a text.
 */
package com.talrera.bean;

/**
 * Events
 */
public class EventTypes {

    public static class RequestMyGoldEvent {
    }

    public static class INQUIRE {
        public boolean success;
    }

    public static class TopCamera {
    }

    public static class ClearOtherLive {
    }

    /**
     * Any value other than 0 or 1 falls outside the documented meanings.
     */
    public static class RefreshMainIndicatorBg {
        /** 0 hide, 1 show */
        public int showType;
    }

    /**
     * Carries only a long time value, with no unit shown here.
     */
    public static class UpdateCountDown{
        public long time;
    }

    public static class CatchDismiss {
        public boolean isBegin;
    }

    public static class GiftDismiss {
    }

    public static class ClearNavigation {
    }

    /**
     * Carries an int code whose values are not defined in this class.
     */
    public static class GiveUpKeep {
        public int code;
    }

    public static class SendBajiLog {

    }

    public static class SendGameLog {
        public int logType;
    }

    public static class TabHostAnimationFinish {

    }

    public static class HideHomePageTabHost {

    }

    public static class ALPaySuccess {// 支付宝支付成功
    }

    public static class WeiXinPaySuccess {// 微信支付成功
    }

    public static class UpdateWifiState {
        public String desc;
    }
}
