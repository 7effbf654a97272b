package com.talrera.bean;

import java.io.Serializable;

/**
 * Countdown payload: type selects the alert, and leftTime counts down in seconds.
 */
public class FirstEndTimeVo implements Serializable {

    public int type;//0-新人警报 1-处女警报
    public int leftTime;//剩余的时间 秒
}
