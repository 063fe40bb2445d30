/*
 * Holds a response with an int status and a list of CommunicationsBean entries. Each entry keeps a
 * title, display order, company id, entry id and phone number as strings.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.bean;

import java.util.ArrayList;

public class CommunicationsEntity {
	private int status;
	/**
	 * Stays null until setContents is called, so iterating it before then throws.
	 */
	private ArrayList<CommunicationsBean> contents;
	
	public int getStatus() {
		return status;
	}
	public ArrayList<CommunicationsBean> getContents() {
		return contents;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setContents(ArrayList<CommunicationsBean> contents) {
		this.contents = contents;
	}
	
	public class CommunicationsBean{

		private String title;  // 标题
		
		/**
		 * Order is stored as text, so a string sort places "10" before "9"; parse it to get
		 * numeric order.
		 */
		private String indexs;  // 显示顺序
		
		private String merchantId;  //企业id
		
		private String comid;  //id
		
		private String phone;  // 电话

		public String getTitle() {
			return title;
		}

		public String getIndexs() {
			return indexs;
		}

		public String getMerchantId() {
			return merchantId;
		}

		public String getComid() {
			return comid;
		}

		public String getPhone() {
			return phone;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setIndexs(String indexs) {
			this.indexs = indexs;
		}

		public void setMerchantId(String merchantId) {
			this.merchantId = merchantId;
		}

		public void setComid(String comid) {
			this.comid = comid;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}
		
		
		
		
	}
}
