/*
 * Carries a status code and a list of welcome entries, each with a load id, file name, title and
 * content as strings.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.bean;

import java.util.ArrayList;

public class WelcomeEntity {

	private int status;
	private ArrayList<WelcomeBean> contents;

	public ArrayList<WelcomeBean> getContents() {
		return contents;
	}

	public int getStatus() {
		return status;
	}

	public void setContents(ArrayList<WelcomeBean> contents) {
		this.contents = contents;
	}

	/**
	 * Same effect as setContents: either name fills the one contents list, and a later call
	 * replaces the earlier list.
	 */
	public void setImages(ArrayList<WelcomeBean> contents) {
		this.contents = contents;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Non-static inner class, so every WelcomeBean needs an enclosing WelcomeEntity instance.
	 */
	public class WelcomeBean {

		private String loadId;// 图片ID
		private String filename;// 图片名
		private String title;
		private String content;

		public String getContent() {
			return content;
		}

		public String getFilename() {
			return filename;
		}

		public String getLoadId() {
			return loadId;
		}

		public String getTitle() {
			return title;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setFilename(String filename) {
			this.filename = filename;
		}

		public void setLoadId(String loadId) {
			this.loadId = loadId;
		}

		public void setTitle(String title) {
			this.title = title;
		}

	}
}
