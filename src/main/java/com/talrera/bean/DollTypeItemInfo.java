/*
 * Serializable value for one doll category, made of a type code, a name and an icon. The accessors
 * are named getTypeName/getTypeIcon but read and write the fields name and icon.
 */
package com.talrera.bean;

import java.io.Serializable;

public class DollTypeItemInfo implements Serializable {

	private String dollType;  //娃娃分类 0-未分类 1-娃娃 2-可乐 3-零食 4-地址装扮 5-折扣券
	private String name;
	private String icon;

    public DollTypeItemInfo() {
    }

    public String getDollType() {
		return dollType;
	}

	public String getTypeIcon() {
		return icon;
	}

	public String getTypeName() {
		return name;
	}

	public void setDollType(String dollType) {
		this.dollType = dollType;
	}

	public void setTypeIcon(String typeIcon) {
		this.icon = typeIcon;
	}

	public void setTypeName(String typeName) {
		this.name = typeName;
	}

	/**
	 * Sets all three fields in one call; the no-argument constructor leaves them null.
	 */
	public DollTypeItemInfo(String dollType, String typeName, String typeIcon) {
        this.dollType = dollType;
        this.name = typeName;
        this.icon = typeIcon;
    }
}
