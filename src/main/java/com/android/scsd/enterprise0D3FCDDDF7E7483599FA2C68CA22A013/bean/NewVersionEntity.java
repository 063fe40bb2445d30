/*
 * Holds an update-check response: an int status and a NewVersionBean with a download URL, an int
 * version and a display name.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.bean;

public class NewVersionEntity {

	private int status;
	/**
	 * Null until setContent is called.
	 */
	private NewVersionBean content;

	public int getStatus() {
		return status;
	}

	public NewVersionBean getContent() {
		return content;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setContent(NewVersionBean content) {
		this.content = content;
	}

	public class NewVersionBean {
		private String downloadUrl;// 下载链接
		/**
		 * Being an int, version compares numerically (12 > 9), unlike the text in versionName.
		 */
		private int version; // 版本号
		private String versionName; // 版本名

		public String getDownloadUrl() {
			return downloadUrl;
		}

		public int getVersion() {
			return version;
		}

		public String getVersionName() {
			return versionName;
		}

		public void setDownloadUrl(String downloadUrl) {
			this.downloadUrl = downloadUrl;
		}

		public void setVersion(int version) {
			this.version = version;
		}

		public void setVersionName(String versionName) {
			this.versionName = versionName;
		}

	}
}
