/*
 * Carries a status code and a list of menu entries, each holding a title, an English title, a file
 * name, a function id and a menu id as strings.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.bean;

import java.util.ArrayList;

public class PrimaryMenusEntity {

	private int status;
	/**
	 * Stays null until setContents is given a list.
	 */
	private ArrayList<contentsBean> contents;
	
	public ArrayList<contentsBean> getContents() {
		return contents;
	}
	public int getStatus() {
		return status;
	}
	public void setContents(ArrayList<contentsBean> contents) {
		this.contents = contents;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	/**
	 * Non-static inner class, so each entry needs an enclosing PrimaryMenusEntity instance,
	 * created as outer.new contentsBean().
	 */
	public class contentsBean {
		
		private String title ;
		private String filename ;
		private String functionId ;
		private String menuId ;
		private String engTitle ;
		public String getEngTitle() {
			return engTitle;
		}
		public String getFilename() {
			return filename;
		}
		public String getFunctionId() {
			return functionId;
		}
		public String getMenuId() {
			return menuId;
		}
		public String getTitle() {
			return title;
		}
		public void setEngTitle(String engTitle) {
			this.engTitle = engTitle;
		}
		public void setFilename(String filename) {
			this.filename = filename;
		}
		public void setFunctionId(String functionId) {
			this.functionId = functionId;
		}
		public void setMenuId(String menuId) {
			this.menuId = menuId;
		}
		public void setTitle(String title) {
			this.title = title;
		}

	}
	
}
