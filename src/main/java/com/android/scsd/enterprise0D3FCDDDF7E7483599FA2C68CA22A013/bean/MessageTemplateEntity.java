/*
 * Holds a message-template response: an int status and one MessageTemplateBean with a template id,
 * merchant id and template text.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.bean;

public class MessageTemplateEntity {

	private int status;
	/**
	 * Null until setContent is called. The bean is a non-static inner class, so it needs an
	 * enclosing entity to be created.
	 */
	private MessageTemplateBean content;

	public int getStatus() {
		return status;
	}

	public MessageTemplateBean getContent() {
		return content;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setContent(MessageTemplateBean content) {
		this.content = content;
	}

	public class MessageTemplateBean {
		private String templateId; // 模板id

		private String merchantId; // 商家id

		private String content; // 内容

		public String getTemplateId() {
			return templateId;
		}

		public String getMerchantId() {
			return merchantId;
		}

		public String getContent() {
			return content;
		}

		public void setTemplateId(String templateId) {
			this.templateId = templateId;
		}

		public void setMerchantId(String merchantId) {
			this.merchantId = merchantId;
		}

		public void setContent(String content) {
			this.content = content;
		}

	}

}
