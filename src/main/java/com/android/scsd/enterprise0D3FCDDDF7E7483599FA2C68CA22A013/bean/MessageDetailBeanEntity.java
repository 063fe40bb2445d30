/*
 * Holds a single-message response: an int status and one MessageDetailBean. The bean carries the
 * question text, phone, id, reply, and the times of the question and the reply.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.bean;

public class MessageDetailBeanEntity {

	private int status;
	private MessageDetailBean content;

	public int getStatus() {
		return status;
	}

	public MessageDetailBean getContent() {
		return content;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setContent(MessageDetailBean content) {
		this.content = content;
	}

	/**
	 * This is a non-static inner class, so creating a bean needs an enclosing entity instance.
	 */
	public class MessageDetailBean {
		private String content; // 内容

		private String phone; // 电话

		private String noteId; // id

		/**
		 * replay holds the reply text and replayDateStr holds its time; both are null until set.
		 */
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
		 * getDate and getDateStr both return dateStr, so either one gives the same value.
		 */
		public String getDate(){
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

		
		/**
		 * setDate and setDateStr both write dateStr, so whichever is called last wins.
		 */
		public void setDate(String dateStr){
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
