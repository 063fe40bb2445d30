/*
 * Parses one push message from a JSON string into six text fields: message id, title, abstract,
 * content, date and read status. The constructor builds a JSONObject, then reads each field
 * through getMsg, which falls back to "". No getter returns null unless a setter stores one. The
 * parsed JSONObject is kept, and it is null when the input was empty or failed to parse.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.bean;

import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PushBean {

	private String messageId = "";// 消息ID
	private String title = "";// 标题
	private String abstrcat = "";// 摘要
	private String content = "";// 内容
	private String dateStr = "";// 日期
	private String status = "";// 读取状态
	private JSONObject jsonObject;

	/**
	 * Example: '{"title":"Hi"}' yields title "Hi" and "" for the other five fields.
	 */
	public PushBean(String str) {

		try {
			if (StringUtil.isEmpty(str)) {
				jsonObject = null;
			} else {
				jsonObject = new JSONObject(str);
			}
			messageId = getMsg("messageId");
			title = getMsg("title");
			// The JSON key is spelled "abstrcat", so only that exact key is read.
			abstrcat = getMsg("abstrcat");
			content = getMsg("content");
			dateStr = getMsg("dateStr");
			status = getMsg("status");
		} catch (JSONException e) {
			// The parse fails before any field is assigned, so every field keeps its "".
			jsonObject = null;
		}

	}

	/**
	 * Returns "" when there is no parsed object, when the key is absent, or when getString throws,
	 * so callers never see a JSON exception.
	 */
	private String getMsg(String key) {

		String str = "";
		try {
			str = (jsonObject != null && jsonObject.has(key)) ? jsonObject
					.getString(key) : "";
		} catch (JSONException e) {

		}
		return str;
	}

	public String getAbstrcat() {
		return abstrcat;
	}

	public String getContent() {
		return content;
	}

	public String getDateStr() {
		return dateStr;
	}

	public JSONObject getJsonObject() {
		return jsonObject;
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

	public void setDateStr(String dateStr) {
		this.dateStr = dateStr;
	}

	public void setJsonObject(JSONObject jsonObject) {
		this.jsonObject = jsonObject;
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
