/*
 * Wraps a list of MainDolls entries; the list stays null until assigned.
 */
package com.talrera.bean.other;

import com.talrera.bean.MainDolls;

import java.util.List;

public class RecommendInfo {
    public List<MainDolls> list;
}
