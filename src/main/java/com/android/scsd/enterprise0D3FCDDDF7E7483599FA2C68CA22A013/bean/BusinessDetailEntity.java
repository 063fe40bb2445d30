/*
 * Holds a business-detail response: an int status and one BusinessDetailBean. The bean keeps
 * title, content, phone, picture path, order, ids, date and address as strings behind plain
 * accessors.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.bean;

public class BusinessDetailEntity {
	/**
	 * Defaults to 0 until set.
	 */
	private int status;
	private BusinessDetailBean content;

	public int getStatus() {
		return status;
	}

	public BusinessDetailBean getContent() {
		return content;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setContent(BusinessDetailBean content) {
		this.content = content;
	}

	/**
	 * This is a non-static inner class, so each instance needs an enclosing BusinessDetailEntity
	 * to be created.
	 */
	public class BusinessDetailBean {

		private String title;// 标题

		private String content;// 内容

		private String phone;// 电话

		private String picPath;// 图片路径

		/**
		 * Display order is stored as text, so comparing two values as strings puts "10" before
		 * "9".
		 */
		private String indexs;// 显示顺序

		private String merchantId;// 公司id

		private String businessId;// 动态id

		private String dateStr;// 日期

		private String address;// 地址

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getTitle() {
			return title;
		}

		public String getContent() {
			return content;
		}

		public String getPhone() {
			return phone;
		}

		public String getPicPath() {
			return picPath;
		}

		public String getIndexs() {
			return indexs;
		}

		public String getMerchantId() {
			return merchantId;
		}

		public String getBusinessId() {
			return businessId;
		}

		/**
		 * getDate and setDate read and write the dateStr field; this bean has no getDateStr
		 * accessor.
		 */
		public String getDate(){
			return dateStr;
					}
					public void setTitle(String title) {
					this.title = title;
					}

					public void setContent(String content) {
					this.content = content;
					}

					public void setPhone(String phone) {
					this.phone = phone;
					}

					public void setPicPath(String picPath) {
					this.picPath = picPath;
					}

					public void setIndexs(String indexs) {
					this.indexs = indexs;
					}

					public void setMerchantId(String merchantId) {
					this.merchantId = merchantId;
					}

					public void setBusinessId(String businessId) {
					this.businessId = businessId;
					}

					public void setDate(String dateStr) {
					this.dateStr = dateStr;
					}
					}
					}
