/*
 * Holds a company-profile response: an int status and one CompanyInfoBean. The bean keeps address,
 * ids, coordinates, name, phone and description as strings behind plain getters and setters.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.bean;

public class CompanyInfoEntity {

	private int status; // 状态

	/**
	 * Null until set, so getContent can return null.
	 */
	private CompanyInfoBean content;

	public int getStatus() {
		return status;
	}

	public CompanyInfoBean getContent() {
		return content;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setContent(CompanyInfoBean content) {
		this.content = content;
	}

	/**
	 * As a non-static inner class, a bean can only be created through an enclosing
	 * CompanyInfoEntity.
	 */
	public class CompanyInfoBean {

		private String addr;    // 地址

		private String merchantId; // 企业id

		private String companyInfoId;  // 界面id

		/**
		 * Coordinates are strings and must be parsed before numeric use, for example with
		 * Double.parseDouble. That call throws NumberFormatException on an empty or malformed
		 * value.
		 */
		private String latitude;  // 纬度

		private String longtitude; // 经度

		private String merchantName; // 企业名称

		private String phone; // 电话

		private String content; // 内容

		public String getAddr() {
			return addr;
		}

		public String getMerchantId() {
			return merchantId;
		}

		public String getCompanyInfoId() {
			return companyInfoId;
		}

		public String getLatitude() {
			return latitude;
		}

		public String getLongtitude() {
			return longtitude;
		}

		public String getMerchantName() {
			return merchantName;
		}

		public String getPhone() {
			return phone;
		}

		public String getContent() {
			return content;
		}

		public void setAddr(String addr) {
			this.addr = addr;
		}

		public void setMerchantId(String merchantId) {
			this.merchantId = merchantId;
		}

		public void setCompanyInfoId(String companyInfoId) {
			this.companyInfoId = companyInfoId;
		}

		public void setLatitude(String latitude) {
			this.latitude = latitude;
		}

		public void setLongtitude(String longtitude) {
			this.longtitude = longtitude;
		}

		public void setMerchantName(String merchantName) {
			this.merchantName = merchantName;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}

		public void setContent(String content) {
			this.content = content;
		}

	}

}
