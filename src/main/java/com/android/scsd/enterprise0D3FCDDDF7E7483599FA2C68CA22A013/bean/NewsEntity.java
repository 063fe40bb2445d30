/*
 * Holds one page of news articles: a status code, the total item count, total page count and
 * current page number, plus the article list. The collect database also builds its NewsBean
 * objects when reading saved favourites back from storage.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class NewsEntity implements Serializable {

	private int status;
	private int allCount;
	private int allPage;
	private int currentPage;

	/**
	 * Stays null until setContents is called, because nothing here creates an empty list.
	 */
	private ArrayList<NewsBean> contents;

	public int getAllCount() {
		return allCount;
	}

	public int getAllPage() {
		return allPage;
	}

	public ArrayList<NewsBean> getContents() {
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

	public void setContents(ArrayList<NewsBean> contents) {
		this.contents = contents;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Non-static inner class, so each bean needs an enclosing NewsEntity, as in new
	 * NewsEntity().new NewsBean(). Serializing a bean also serializes that hidden enclosing
	 * object, which works because NewsEntity is Serializable too.
	 */
	public class NewsBean implements Serializable {

		private String articleId;
		private String title;
		private String content;
		private String dateStr;
		private String uploadImg;

		public String getArticleId() {
			return articleId;
		}

		public String getContent() {
			return content;
		}

		public String getDateStr() {
			return dateStr;
		}

		public String getTitle() {
			return title;
		}

		public String getUploadImg() {
			return uploadImg;
		}

		public void setArticleId(String articleId) {
			this.articleId = articleId;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setDateStr(String dateStr) {
			this.dateStr = dateStr;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setUploadImg(String uploadImg) {
			this.uploadImg = uploadImg;
		}

	}

}
