/*
 * Holds one page of a business list response: the status, the total count, the current page
 * number, and a list of BusinessesBean items that each carry an id, title and picture path.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BusinessesEntity implements Serializable {

	private ArrayList<BusinessesBean> contents;

	private int status;

	private int allCount;

	private int currentPage;

	public ArrayList<BusinessesBean> getContents() {
		return contents;
	}

	public int getStatus() {
		return status;
	}

	public int getAllCount() {
		return allCount;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setContents(ArrayList<BusinessesBean> contents) {
		this.contents = contents;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setAllCount(int allCount) {
		this.allCount = allCount;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	/**
	 * As a non-static inner class, each bean holds a reference to its enclosing BusinessesEntity.
	 * Serializing a bean therefore also serializes that entity and its whole contents list.
	 */
	public class BusinessesBean implements Serializable {
		private String businessId; // 动态ID

		private String title; // 标题

		private String picPath; // 图片路径

		public String getBusinessId() {
			return businessId;
		}

		public String getTitle() {
			return title;
		}

		public String getPicPath() {
			return picPath;
		}

		public void setBusinessId(String businessId) {
			this.businessId = businessId;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setPicPath(String picPath) {
			this.picPath = picPath;
		}

	}

}
