/*
 * Company image reply: a status code and a list of entries, each holding a file path and a name.
 * Nothing here assigns these fields, so they are filled from outside.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.bean;

import java.util.ArrayList;

/**
 * The company's images with a status code.
 */
public class CompanyShowEntity {

	private int status;
	private ArrayList<CompanyShowBean> contents;

	public int getStatus() {
		return status;
	}

	public ArrayList<CompanyShowBean> getContents() {
		return contents;
	}

	public class CompanyShowBean {

		private String filePath;// 图片路径
		private String name;// 图片名称

		public String getFilePath() {
			return filePath;
		}

		public String getName() {
			return name;
		}
	}
}
