package com.android.support.httpclient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

import unnamed.i;
import unnamed.n;

/**
 * Holds text fields and file parts separately; one key can exist in both maps.
 */
public class HttpParams {

    private HashMap params;
    private HashMap fileParams;

    public HttpParams() {
        initMaps();
    }

    public HttpParams(String str, Object obj) {
        initMaps();
        put(str, obj);
    }

    public HttpParams(Map map) {
        initMaps();
        // Keys must be Strings, otherwise the cast throws ClassCastException; null keys or values
        // are dropped by put.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            put((String) entry.getKey(), entry.getValue());
        }
    }

    private void initMaps(){
        if(params == null) {
            params = new HashMap();
            fileParams = new HashMap();
        }
    }

    private List toNameValuePairs() {
        List params = new LinkedList<>();
        for (Map.Entry entry : (Set<Map.Entry>) this.params.entrySet()) {
            // Values are sent as their toString() form.
            params.add(new BasicNameValuePair((String) entry.getKey(), entry.getValue().toString()));
        }

        return params;
    }

    public String encode(){
        return URLEncodedUtils.format(toNameValuePairs(), "UTF-8");
    }

    /**
     * Any file part switches the whole body to multipart, with text fields included as parts;
     * otherwise the body is URL-encoded.
     */
    protected HttpEntity toEntity(){
        HttpEntity entity;
        if (!fileParams.isEmpty()) {
            n multipartEntity = new n();
            entity = multipartEntity;
            for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
                multipartEntity.a((String) entry.getKey(), entry.getValue().toString());
            }

            // k is the index of the last entry; e.g. three files give k = 2. g counts every entry,
            // including skipped ones.
            int k = fileParams.entrySet().size() - 1;
            int g = 0;
            for (Map.Entry entry : (Set<Map.Entry>) fileParams.entrySet()) {
                i file = (i) entry.getValue();
                // A part with a null field a is skipped. If it is the last entry, no part is
                // written with isLast set.
                if(file.a != null){
                    // the last file part closes the multipart body
                    boolean isLast = g == k;
                    if (file.c != null) {
                        multipartEntity.a((String) entry.getKey(), file.a(), file.a, file.c, isLast);
                    } else {
                        multipartEntity.a((String) entry.getKey(), file.a(), file.a, isLast);
                    }
                }
                g += 1;
            }
        } else {
            // Stays null if the UTF-8 encoding is unavailable.
            entity = null;
            try {
                entity = new UrlEncodedFormEntity(toNameValuePairs(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return entity;
    }

    public void put(String str, File file){
        try {
            // A missing file is logged and the key is silently left out. The opened stream is kept
            // until the body is written.
            put(str, new FileInputStream(file), file.getName(), null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * str2 and str3 are passed through unchanged; str3 may be null.
     */
    public void put(String str, InputStream inputStream, String str2, String str3){
        if ((str != null) && (inputStream != null)) {
            fileParams.put(str, new i(inputStream, str2, str3));
        }
    }

    public void put(String str, Object obj){
        if(str != null && obj != null) {
            params.put(str, obj);
        }

    }

    public void remove(String str) {
        params.remove(str);
        fileParams.remove(str);
    }

    /**
     * File parts appear as the literal FILE; text values are not URL-encoded, so this string is
     * not a valid query.
     */
    @Override
    public String toString(){
        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
            if (stringBuilder.length() > 0)
                stringBuilder.append("&");
            stringBuilder.append((String) entry.getKey());
            stringBuilder.append("=");
            stringBuilder.append(entry.getValue());
        }
        for (Map.Entry entry : (Set<Map.Entry>) fileParams.entrySet()) {
            if (stringBuilder.length() > 0)
                stringBuilder.append("&");
            stringBuilder.append((String) entry.getKey());
            stringBuilder.append("=");
            stringBuilder.append("FILE");
        }
        return stringBuilder.toString();
    }

}
