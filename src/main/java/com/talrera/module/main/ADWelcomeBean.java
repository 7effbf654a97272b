/*
 * Serializable data object holding a list of CoverEntity entries through plain getters and
 * setters. Each entry carries showType, url, link, btnHide, showTime, a leftTime string and a
 * timeInterval.
 */
package com.talrera.module.main;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class ADWelcomeBean implements Serializable {
	/**
	 * A fixed serialVersionUID keeps stored serialized copies readable while the fields stay
	 * compatible; changing it breaks their deserialization.
	 */
	private static final long serialVersionUID = 6600862476573328785L;

	public static class CoverEntity implements Serializable {
		private static final long serialVersionUID = -7924719871581732161L;
		private int showType;
		private String url;
		private String link;
		private int btnHide;
		private int showTime;
		private String leftTime;
		private long timeInterval;

		/**
		 * Returns "0" for a null or empty leftTime, so callers never get null here; toString still
		 * prints the raw field.
		 */
		public String getLeftTime() {
			if (TextUtils.isEmpty(leftTime))
				return "0";
			return leftTime;
		}

		public int getBtnHide() {
			return btnHide;
		}

		public String getLink() {
			return link;
		}

		public int getShowTime() {
			return showTime;
		}

		public int getShowType() {
			return showType;
		}

		public long getTimeInterval() {
			return timeInterval;
		}

		/**
		 * Second accessor over the same timeInterval field, so both getters always agree and
		 * either setter overwrites the one value.
		 */
		public long getTime_interval() {
			return timeInterval;
		}

		public String getUrl() {
			return url;
		}

		public void setBtnHide(int btnHide) {
			this.btnHide = btnHide;
		}

		public void setLeftTime(String leftTime) {
			this.leftTime = leftTime;
		}

		public void setLink(String link) {
			this.link = link;
		}

		public void setShowTime(int showTime) {
			this.showTime = showTime;
		}

		public void setShowType(int showType) {
			this.showType = showType;
		}

		public void setTimeInterval(long timeInterval) {
			this.timeInterval = timeInterval;
		}

		public void setTime_interval(long timeInterval) {
			this.timeInterval = timeInterval;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		@Override
		public String toString() {
			return "CoverEntity{" + "showType=" + showType + ", url='" + url + '\'' + ", link='" + link + '\'' + ", btnHide=" + btnHide + ", showTime=" + showTime + ", leftTime='" + leftTime + '\'' + ", timeInterval=" + timeInterval + '}';
		}
	}

	private List<CoverEntity> coverList;

	/**
	 * Returns the stored list itself, which is null until setCoverList is called.
	 */
	public List<CoverEntity> getCoverList() {
		return coverList;
	}

	public void setCoverList(List<CoverEntity> coverList) {
		this.coverList = coverList;
	}

	@Override
	public String toString() {
		return "ADWelcomeBean{" + "coverList=" + coverList + '}';
	}
}
