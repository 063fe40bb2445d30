/*
 * Carries a status code and a list of stores, each with a title, address, phone, longitude,
 * latitude, date and sub-company id, all held as strings.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.bean;

import java.util.ArrayList;

public class StoreListEntity {
	private int status;

	private ArrayList<StoreBean> contents;

	public ArrayList<StoreBean> getContents() {
		return contents;
	}

	public int getStatus() {
		return status;
	}

	public void setContents(ArrayList<StoreBean> contents) {
		this.contents = contents;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public class StoreBean {

		private String title;
		private String addr;
		private String phone;
		/**
		 * Coordinates are text, so numeric use needs parsing first, and Double.parseDouble throws
		 * on null or non-numeric text.
		 */
		private String longitude;
		private String latitude;
		private String dateStr;

		private String SubComId;

		public String getAddr() {
			return addr;
		}

		/**
		 * The date accessors are named getDate and setDate although the field is dateStr.
		 */
		public String getDate() {
			return dateStr;
		}

		public String getLatitude() {
			return latitude;
		}

		public String getLongitude() {
			return longitude;
		}

		public String getPhone() {
			return phone;
		}

		public String getSubComId() {
			return SubComId;
		}

		public String getTitle() {
			return title;
		}

		public void setAddr(String addr) {
			this.addr = addr;
		}

		public void setDate(String dateStr) {
			this.dateStr = dateStr;
		}

		public void setLatitude(String latitude) {
			this.latitude = latitude;
		}

		public void setLongitude(String longitude) {
			this.longitude = longitude;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}

		/**
		 * The field starts with a capital S, so it does not clash with the lowercase parameter and
		 * needs no this prefix.
		 */
		public void setSubComId(String subComId) {
			SubComId = subComId;
		}

		public void setTitle(String title) {
			this.title = title;
		}

	}
}
