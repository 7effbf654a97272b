package com.talrera.bean.other;

/**
 * The user's coin balance.
 */
public class MyLeBiBean {

    public static class Data {
        //金币余额
        public String coin;
    }
}
