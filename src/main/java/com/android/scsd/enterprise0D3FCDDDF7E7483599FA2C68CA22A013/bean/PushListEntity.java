/*
 * Holds one page of push messages with its status code, total count, total pages and current page.
 * Its inner PushBean has the same six fields as the standalone bean.PushBean class. It has no JSON
 * parsing and no "" defaults, so fields that are never set stay null.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.bean;

import java.util.ArrayList;

public class PushListEntity {

	private int status;
	private int allCount;
	private int allPage;
	private int currentPage;

	private ArrayList<PushBean> contents;

	public int getAllCount() {
		return allCount;
	}

	public int getAllPage() {
		return allPage;
	}

	public ArrayList<PushBean> getContents() {
		return contents;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public int getStatus() {
		return status;
	}

	public void setAllCount(int allCount) {
		this.allCount = allCount;
	}

	public void setAllPage(int allPage) {
		this.allPage = allPage;
	}

	public void setContents(ArrayList<PushBean> contents) {
		this.contents = contents;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Non-static inner class; each instance needs an enclosing PushListEntity, created as
	 * outer.new PushBean().
	 */
	public class PushBean {

		private String messageId;
		private String title;
		private String status;
		private String dateStr;
		private String abstrcat;
		private String content;

		public String getAbstrcat() {
			return abstrcat;
		}

		public String getContent() {
			return content;
		}

		/**
		 * getDate and getDateStr return the same field. setDate and setDateStr both write it, so
		 * whichever setter runs last decides the value.
		 */
		public String getDate() {
			return dateStr;
		}

		public String getDateStr() {
			return dateStr;
		}

		public String getMessageId() {
			return messageId;
		}

		public String getStatus() {
			return status;
		}

		public String getTitle() {
			return title;
		}

		public void setAbstrcat(String abstrcat) {
			this.abstrcat = abstrcat;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setDate(String dateStr) {
			this.dateStr = dateStr;
		}

		public void setDateStr(String dateStr) {
			this.dateStr = dateStr;
		}

		public void setMessageId(String messageId) {
			this.messageId = messageId;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}

}
