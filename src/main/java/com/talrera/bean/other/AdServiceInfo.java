/*
 * Groups three separate lists of AdServiceInnerInfo items; none is initialised here, so each stays
 * null until assigned.
 */
package com.talrera.bean.other;

import com.talrera.bean.AdServiceInnerInfo;

import java.util.List;

public class AdServiceInfo {

    public List<AdServiceInnerInfo> adList;

    public List<AdServiceInnerInfo> popUpList;

    public List<AdServiceInnerInfo> floatList;
}
