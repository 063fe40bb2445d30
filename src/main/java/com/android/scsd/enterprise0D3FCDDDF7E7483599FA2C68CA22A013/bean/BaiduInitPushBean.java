/*
 * Parses a push registration response string and keeps the appid, channelid and userid found under
 * its response_params object.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class BaiduInitPushBean {
    private String appid;
    private String channelid;
    private String userid;
    private JSONObject jsonObject;

    public BaiduInitPushBean(String resultStr) {
        super();
        try {
            jsonObject = new JSONObject(resultStr);
            // If response_params is absent, or the string is not valid JSON, all three fields stay
            // null rather than empty.
            if (jsonObject.has("response_params")) {
                // checkMsg reads from the nested object that replaces jsonObject here, so this
                // must happen before the three lookups.
                jsonObject = jsonObject.getJSONObject("response_params");
                appid = checkMsg("appid");
                channelid = checkMsg("channelid");
                userid = checkMsg("userid");
            }
        } catch (JSONException e) {
        }
    }

    private String checkMsg(String key) {
        // A missing key or a read error gives an empty string, never null.
        String value = "";
        try {
            if (jsonObject != null && jsonObject.has(key)) {
                value = jsonObject.getString(key);
            }
        } catch (JSONException e) {
        }
        return value;
    }

    public String getAppid() {
        return appid;
    }

    public String getChannelid() {
        return channelid;
    }

    public String getUserid() {
        return userid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

}
