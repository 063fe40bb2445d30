/*
 * Holds one page of a message list response: status, total item count, total page count, current
 * page, and the list of MessageBean entries. Each bean carries a question with its phone, id and
 * time, plus the reply and its time.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.bean;

import java.util.ArrayList;

public class MessageEntity {

	/**
	 * allCount and allPage are stored as given; nothing here derives one from the other.
	 */
	private int allCount;

	private int allPage;

	private int status;

	private int currentPage;

	/**
	 * Null until setContents is called.
	 */
	private ArrayList<MessageBean> contents;

	public int getAllCount() {
		return allCount;
	}

	public int getAllPage() {
		return allPage;
	}

	public int getStatus() {
		return status;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public ArrayList<MessageBean> getContents() {
		return contents;
	}

	public void setAllCount(int allCount) {
		this.allCount = allCount;
	}

	public void setAllPage(int allPage) {
		this.allPage = allPage;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public void setContents(ArrayList<MessageBean> contents) {
		this.contents = contents;
	}

	/**
	 * This non-static inner class has the same fields as MessageDetailBean but is a separate type.
	 * Values must be copied field by field to move between the two.
	 */
	public class MessageBean {
		private String content; // 内容

		private String phone; // 电话

		private String noteId; // id

		private String replay; // 回复

		private String dateStr; // 提问时间

		private String replayDateStr; // 回复时间

		public String getContent() {
			return content;
		}

		public String getPhone() {
			return phone;
		}

		public String getNoteId() {
			return noteId;
		}

		public String getReplay() {
			return replay;
		}

		/**
		 * getDate/getDateStr and setDate/setDateStr are two pairs over the single dateStr field.
		 */
		public String getDate() {
			return dateStr;
		}

		public String getDateStr() {
			return dateStr;
		}

		public String getReplayDateStr() {
			return replayDateStr;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}

		public void setNoteId(String noteId) {
			this.noteId = noteId;
		}

		public void setReplay(String replay) {
			this.replay = replay;
		}

		public void setDate(String dateStr) {
			this.dateStr = dateStr;
		}

		public void setDateStr(String dateStr) {
			this.dateStr = dateStr;
		}

		public void setReplayDateStr(String replayDateStr) {
			this.replayDateStr = replayDateStr;
		}

	}

}
