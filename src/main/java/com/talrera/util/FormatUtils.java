package com.talrera.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.dravitor.wheretogo.R;
import com.hjq.toast.ToastUtils;
import com.talrera.compose.util.ToastUtil;
import com.talrera.module.app.App;
import com.talrera.view.span.CustomVerticalCenterSpan;

import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @Desc 格式化，校验工具类
 */
public class FormatUtils {
    private static boolean isWhitespaceChar(char c) {
        switch(c){
            case '\u2007':
                return false;
            case ' ':
            case '\f':
            case '\n':
            case '\r':
            case '\t':
            case '\u000b':
            case '\u0085':
            case '\u1680':
            case '\u205f':
            case '\u3000':
            case '\u2028':
            case '\u2029':
                return true;
            default:
                return c >= '\u2000' && c <= '\u200a';
        }
    }

    public static boolean addrSpecial(String str) {

        String regEx = "^(?=.*?[\u4E00-\u9FA5])[\\d\u4E00-\u9FA5 \\-a-zA-Z\\[\\]\\<\\>\\{\\}\\(\\)\\_\\,\\.\\。\\，]+";
        return str.matches(regEx);
    }

    /**
     * 收货人姓名校验规则
     *
     * @param addr
     * @return
     */
    public static String checkReceiveNameCorrect(String addr) {
        String error = "";

        //验证，不能包括数字和特殊字符
        String regex = "^[\u4E00-\u9FA5]+(·[\u4E00-\u9FA5]+)*$";
        Pattern pattern = Pattern.compile(regex);
        Matcher isNum = pattern.matcher(addr);
        if (!isNum.matches()) {
            return (error = App.mContext.getString(R.string.u9));
        }

        //校验是否长度在2-25位
        int length = addr.length();
        if (length < 2 || length > 25) {
            return (error = App.mContext.getString(R.string.u9));
        }
        return error;
    }

    /**
     * 复制某段文字到剪切板
     * @param context
     * @param content
     * @param showToast
     */
    public static void copyText(Context context, String content, boolean showToast) {
        //获取剪贴板管理器
        ClipboardManager cm = (ClipboardManager)
                context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("Label", content);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        if (showToast) {
            ToastUtil.show("文字已复制到剪切板");
        }
    }

    /**
     * 过期倒计时：从传入时间起15天后过期
     *
     * @param expireTime
     * @return
     */
    public static String countdown15Day(long expireTime) {
        String fifteenDays = "";
        int timeC = (int) (Math.max(0L, (expireTime * 1000L + 15 * 24 * 60 * 60 * 1000L) -
                System.currentTimeMillis()) / 1000 / 60 / 60 / 24);
        if (timeC == 0) {
            fifteenDays = "今天过期";
        } else {
            fifteenDays = (timeC + 1) + "天后过期";
        }
        return fifteenDays;
    }

    /**
     * 倒计时
     *
     * @param took
     * @return
     */
    public static String countdownDay(long took, long time) {
        String annTime = "今";
        long timeC = Math.round(Math.max(0L, (took * 1000L - time) / (24 * 60 * 60 * 1000f)));
        if (timeC == 0) {
            annTime = "今";
        } else {
            annTime = timeC + "";
        }
        return annTime;
    }

    /**
     * 倒计时（剩余秒数）
     *
     * @param seconds
     * @return
     */
    public static String countdownDayForPiece(long seconds) {
        String remainingTime = "即将过期";
        if (seconds <= 0) return remainingTime;
        int timeC = (int) (Math.max(0L, seconds) / 24 / 60 / 60);

        if (timeC != 0) {
            remainingTime = timeC + "天后过期";
        }
        return remainingTime;
    }

    /**
     * 根据传入的字符去设置哪些文本显示指定颜色和大小
     * @param tv
     * @param content
     * @param colorStr //格式#ffffff
     * @param sizeDp
     * @param tag
     */
    public static void formatTextViewStyle(TextView tv, String content, String colorStr, float sizeDp, String... tag) {
        if (tv == null) return;
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (tag.length <= 0) {
            return;
        }
        Spannable wordToSpan = new SpannableString(content);
        for (String tag1 : tag) {
            if (!TextUtils.isEmpty(tag1) && content.contains(tag1)) {
                int start = content.indexOf(tag1);
                int end = start + tag1.length();
                //字母A-D
                if (TextUtils.equals(tag1, "A") || TextUtils.equals(tag1, "B") || TextUtils.equals(tag1, "C")
                        || TextUtils.equals(tag1, "D")) {
                    wordToSpan.setSpan(new ForegroundColorSpan(Color.parseColor(colorStr)), start, end,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    wordToSpan.setSpan(new AbsoluteSizeSpan(App.dip2px(sizeDp)), start, end,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                } else {

                    wordToSpan.setSpan(new CustomVerticalCenterSpan(App.dip2px(sizeDp), colorStr), start, end,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
        }
        tv.setText(wordToSpan);
    }

    /**
     * 超过10000时以k为单位显示
     */
    public static String getGoldenFormat(double golden) {

        String goldenString = APPUtils.subZeroAndDot(String.valueOf(golden));
        if (golden > 10000) {
            DecimalFormat format = new DecimalFormat("0.0");
            format.setRoundingMode(RoundingMode.DOWN);
            goldenString = format.format(golden / 1000) + "k";
        }
        return goldenString;
    }

    /**
     * 生成字母和数字的随机组合
     *
     * @param n 需要生成的长度
     * @return
     */
    public static String getStringRandom(int n) {
        String val = "";
        Random random = new Random();
        //参数length，表示生成几位随机数
        for (int i = 0; i < n; i++) {
            String charOrNum = random.nextInt(2) % 2 == 0 ? "char" : "num";
            //输出字母还是数字
            if ("char".equalsIgnoreCase(charOrNum)) {
                //输出是大写字母还是小写字母
                int temp = random.nextInt(2) % 2 == 0 ? 65 : 97;
                val += (char) (random.nextInt(26) + temp);
            } else if ("num".equalsIgnoreCase(charOrNum)) {
                val += String.valueOf(random.nextInt(10));
            }
        }
        return val;
    }

    /**
     * 取小数点两位
     *
     * @param number
     * @return
     */
    public static String getTwoDecimal(double number){
        DecimalFormat df = new DecimalFormat("0.00");
        String resultStr = df.format(number);
        resultStr = APPUtils.keepTwoDecimal(resultStr);
        return resultStr;
    }

    /**
     * 获取支付方式
     *
     * @return
     */
    public static String getPayType(String payType) {
        if (payType != null && !TextUtils.isEmpty(payType)) {
            if (TextUtils.equals("miniweixin", payType)) {
                return "微信小程序";
            } else if (TextUtils.equals("alipay", payType)) {
                return "支付宝支付";
            }
        }
        return "微信支付";
    }

    /**
     * 根据后台的 item.type 返回类型：coin,card,holdMachineCoin,monthCard
     *
     * @param type 后台的 item.type
     * @return
     */
    public static String getPurchaseItemType(int type) {
        String itemType = "coin";
        if (type == 5) {//月卡
            itemType = "monthCard";

        } else if (type == 4) {
            itemType = "card";
        } else if (type == 6) {
            itemType = "holdMachineCoin";

        } else {//否则就是金币
            itemType = "coin";
        }
        return itemType;
    }

    /**
     * 校验手机号格式
     *
     * @param mobile
     * @return
     */
    public static boolean verifyPhoneNumber(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return false;
        } else {
            return mobile.matches("[1][3-9]\\d{9}");
        }
    }

    /**
     * 校验密码是否符合要求
     *
     * @param context
     * @return
     */
    public static boolean verifyPassword(Context context, String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.show("请输入6～16位的密码");
            return false;
        } else if (pwd.length() < 6) {
            ToastUtils.show("密码至少为6位");
            return false;
        } else if (pwd.length() > 16) {
            ToastUtils.show("密码不能超过16位");
            return false;
        } else if (!pwd.matches("^([0-9]|[a-zA-Z]){6,16}$")) {
            ToastUtils.show("密码格式不正确");
            return false;
        }
        return true;
    }

    /**
     * 脱敏操作
     *
     * @param nickname
     * @return
     */
    public static String getNicknameTailStar(String nickname, int len) {
        if (TextUtils.isEmpty(nickname)) return "";
        //如果<len不隐藏
        if (nickname.length() >= len) {
            nickname = nickname.substring(0, 2) + "***";
        }
        return nickname;

    }

    /**
     * 取出字符串中的第一段数字，没有则返回空串
     *
     * @param content
     * @return
     */
    public static String getNumbers(String content) {
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(content);
        if (matcher.find()) {
            return matcher.group(0);
        }
        return "";
    }

    public static String getStarString(String value, int begin, int end) {
        if (TextUtils.isEmpty(value))
            return null;
        if (begin >= value.length() || begin < 0)
            return value;
        if (end >= value.length() || end < 0)
            return value;

        //下标调整
        if (begin >= end)
            return value;

        String stars = "";
        for (int i = begin; i < end; i++) {
            stars += "*";
        }
        value = value.substring(0, begin) + stars + value.substring(end, value.length());
        return value;
    }

    /**
     * 当前时间是否是今天
     *
     * @param timeSt
     * @return
     */
    public static boolean isToday(long timeSt) {
        if (transformToDateY_M_D(timeSt * 1000).toString()
                .equals(transformToDateY_M_D(System.currentTimeMillis()).toString())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 传入的时间如果大于现在的时间则为真
     *
     * @param importTime
     * @return
     */
    public static boolean isAfterToday(long importTime) {
        Date date = new Date();
        String dateY_M_D_H_M_S = transformToDateY_M_D_H_M_S(importTime);
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date d2 = null;
        try {
            d2 = df.parse(dateY_M_D_H_M_S);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d2.after(date);
    }


    public static String transformToLeBi(String leBi) {
        return "0";
    }

    /**
     * 转换成MM/dd HH:mm
     *
     * @param dateStr
     * @return
     */
    public static String transformToDateMDHM(long dateStr) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd HH:mm");
        return simpleDateFormat.format(dateStr);
    }

    /**
     * 转换成MM月dd日 HH:mm
     *
     * @param dateStr
     * @return
     */
    public static String transformToDateMDHMWord(long dateStr) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日 HH:mm");
        return simpleDateFormat.format(dateStr);
    }

    public static String transformToDateY_M_D(long dateStr) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(dateStr);
    }

    /**
     * yyyy-MM-dd HH:mm
     * @param dateStr
     * @return
     */
    public static String transformToDateY_M_DHm(long dateStr) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return simpleDateFormat.format(dateStr);
    }

    public static String transformToDateY_M_D_2(long dateStr) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        return simpleDateFormat.format(dateStr);
    }

    /**
     * 格式化时间戳（13位）为 yyyy/MM/dd
     *
     * @param time
     * @return
     */
    public static String transformToDateYMD__(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        return simpleDateFormat.format(time);
    }

    public static String transformToDateYMDHMS(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        return simpleDateFormat.format(time);
    }

    /**
     * 格式化时间戳（13位）为 yyyy.MM.dd HH:mm:ss
     *
     * @param time
     * @return
     */
    public static String transformToDateYMDHMSPoint(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        return simpleDateFormat.format(time);
    }
    public static String transformToDateYMDHMSSlash(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        return simpleDateFormat.format(time);
    }

    public static String transformToDateYMD_(long dateStr) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        return simpleDateFormat.format(dateStr);
    }

    public static String transformToDateMD2(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");
        return simpleDateFormat.format(time);
    }

    public static String transformToDateY_M_D_H_M_S(long data) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(data);
    }

    public static String transformToDateYMDHM(long dateStr) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        return simpleDateFormat.format(dateStr);
    }

    public static String transformToDateYMDHMorMDHM(long dateStr) {

        Calendar sdate = Calendar.getInstance();
        sdate.setTime(new Date(dateStr));

        Calendar ndate = Calendar.getInstance();
        ndate.setTime(new Date());
        SimpleDateFormat simpleDateFormat;
        if (sdate.get(Calendar.YEAR) == ndate.get(Calendar.YEAR)) {
            simpleDateFormat = new SimpleDateFormat("MM.dd HH:mm");

        } else {
            simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");

        }
        return simpleDateFormat.format(dateStr);
    }

    public static String transformToDateMD(long dateStr) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd");
        return simpleDateFormat.format(dateStr);
    }

    public static String transformToDateM_D(long dateStr) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
        return simpleDateFormat.format(dateStr);
    }

    public static String transformToDate() {
        Date now = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        return sdf.format(now);
    }
    public static String transformToDateH_M(long time){
        return new SimpleDateFormat("HH:mm").format(time);
    }
    public static String transformToDateH_M_S(long time){
        return new SimpleDateFormat("HH:mm:ss").format(time);
    }

    /**
     * trim the trailing white space.
     *
     * @param source the source text.
     * @return return trimed string.
     */
    public static CharSequence trimFrom(final CharSequence source) {
        final int len = source.length();
        int st = len - 1;
        while (st >= 0 && isWhitespaceChar(source.charAt(st))) {
            st--;
        }

        return source.subSequence(0, st + 1);
    }

    public static String transformToDateYMD_hm(long dateStr) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        return simpleDateFormat.format(dateStr);
    }

    public static String transformToDateYMD(long dateStr) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        return simpleDateFormat.format(dateStr);
    }

    public static String transformToDate_ymd_ymd(long startTime, long over) {
        String s = FormatUtils.transformToDateYMDHM(startTime * 1000);
        String e = FormatUtils.transformToDateYMDHM(over * 1000);
        return s + "-" + e;
    }
}
