/*
 * Holds the company-address reply. content carries the head office's name, address and
 * coordinates, plus a list of subcompany entries with the same four fields. The head office fields
 * have only getters, so they are assigned from outside this class; subcompany entries also have
 * setters and can be changed after creation.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.bean;

import java.util.ArrayList;

/**
 * The head office's address with its subcompanies' addresses.
 */
public class ActCompanyAddressInfoEntity {

	private SubcompanyAddressInfoEntity content;

	public SubcompanyAddressInfoEntity getContent() {
		return content;
	}

	/**
	 * A non-static inner class, so each instance belongs to an enclosing
	 * ActCompanyAddressInfoEntity instance.
	 */
	public class SubcompanyAddressInfoEntity {

		private String companyName;// 总公司名称
		private String address;// 总公司地址
		private float latitude;// 纬度
		private float longitude;// 经度
		/**
		 * Nothing in the class assigns this list, so it stays null unless it is filled from
		 * outside.
		 */
		private ArrayList<SubcompanyAddressInfoBean> subcompanyAddressInfo;// 分公司

		public String getCompanyName() {
			return companyName;
		}

		public String getAddress() {
			return address;
		}

		public float getLatitude() {
			return latitude;
		}

		public float getLongitude() {
			return longitude;
		}

		public ArrayList<SubcompanyAddressInfoBean> getSubcompanyAddressInfo() {
			return subcompanyAddressInfo;
		}

		public class SubcompanyAddressInfoBean {

			private String companyName;
			private String address;
			private float latitude;
			private float longitude;

			public String getCompanyName() {
				return companyName;
			}

			public String getAddress() {
				return address;
			}

			public float getLatitude() {
				return latitude;
			}

			public float getLongitude() {
				return longitude;
			}

			public void setCompanyName(String companyName) {
				this.companyName = companyName;
			}

			public void setAddress(String address) {
				this.address = address;
			}

			public void setLatitude(float latitude) {
				this.latitude = latitude;
			}

			public void setLongitude(float longitude) {
				this.longitude = longitude;
			}
		}
	}
}
