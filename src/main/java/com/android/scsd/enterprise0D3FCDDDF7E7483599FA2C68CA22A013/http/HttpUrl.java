/*
 * Builds server addresses. getUrl prefixes a path with http, the host and the port read from the
 * application's string resources, and getImageUrl first adds the upload directory. The constants
 * are the API and page paths passed to getUrl.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.http;

import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.R;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.SCSDApplication;

/**
 * Paths of the content server; host and port come from the string resources.
 */
public class HttpUrl {

	public static final String URL_WELCOME = "/api/GetWelcomeImages";
	public static final String URL_HOME = "/api/GetPrimaryMenus";
	public static final String URL_GetCompanyImages = "/api/GetCompanyImages";
	public static final String URL_GetSMSTemplate = "/api/GetSMSTemplate";
	public static final String URL_GetNewVersion = "/api/GetNewVersion";
	public static final String URL_GetCompanyInfo = "/api/GetCompanyInfo";
	public static final String URL_GetCompanyAddressInfo = "/api/GetCompanyAddressInfo";
	public static final String URL_NEWS = "/api/GetArticles";
	public static final String URL_ShowArticleContent = "/ShowArticleContent";
	public static final String URL_GetBusinesses = "/api/GetBusinesses";
	public static final String URL_ShowBusinessContent = "/ShowBusinessContent";
	public static final String URL_GetCommunications = "/api/GetCommunications";
	public static final String URL_GetSubcompanyInfos = "/api/GetSubcompanyInfos";
	public static final String URL_SaveUserNote = "/api/SaveUserNote";
	public static final String URL_GetNotes = "/api/GetNotes";
	public static final String URL_GetNote = "/api/GetNote";
	public static final String URL_GetCenterMessages = "/api/GetCenterMessages";

	/** 上传文件所在目录 */
	private static final String UPLOAD_PATH = "/upload/";

	public static String getUrl(String path) {
		SCSDApplication app = SCSDApplication.getInstance();
		return "http://" + app.getString(R.string.host) + ":" + app.getString(R.string.port) + path;
	}

	public static String getImageUrl(String filePath) {
		// A filePath of a/b.jpg maps to /upload/a/b.jpg on the server; a filePath that starts with
		// a slash yields a double slash after upload.
		return getUrl(UPLOAD_PATH + filePath);
	}
}
