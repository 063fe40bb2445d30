/*
 * Collects request parameters in two maps, one for plain values and one for file streams, and
 * turns them into a query string, a URL-encoded form body or a multipart body. A key may sit in
 * both maps at once and then appears twice in a multipart body. Both maps are HashMaps, so
 * parameters come out in any output in an order other than insertion order.
 */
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

public class HttpParams {

    /**
     * Values are stored as given and turned into text with toString() only when an output is
     * built. Null keys and null values are never stored.
     */
    private HashMap<String, Object> params;
    private HashMap<String, FileWrapper> fileParams;

    public HttpParams() {
        initMaps();
    }

    public HttpParams(String key, Object value) {
        initMaps();
        put(key, value);
    }

    /**
     * Each key is cast to String, so a map with keys of another type throws ClassCastException;
     * put drops null values.
     */
    public HttpParams(Map map) {
        initMaps();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            put((String) entry.getKey(), entry.getValue());
        }
    }

    /**
     * The null check makes a second call harmless, and both maps are always created together.
     */
    private void initMaps(){
        if(params == null) {
            params = new HashMap<>();
            fileParams = new HashMap<>();
        }
    }

    private List<BasicNameValuePair> toNameValuePairs() {
        List<BasicNameValuePair> params = new LinkedList<>();
        for (Map.Entry<String, Object> entry : this.params.entrySet()) {
            params.add(new BasicNameValuePair(entry.getKey(), entry.getValue().toString()));
        }

        return params;
    }

    /**
     * Only plain values are encoded; files are left out. For a=1 and b="x y" the result is
     * a=1&b=x+y, with the pairs in either order.
     */
    public String encode(){
        return URLEncodedUtils.format(toNameValuePairs(), "UTF-8");
    }

    /**
     * The body form depends on whether any file was added; plain values go into the multipart body
     * as text parts before any file part.
     */
    protected HttpEntity toEntity(){
        HttpEntity entity;
        if (!fileParams.isEmpty()) {
            SimpleMultipartEntity multipartEntity = new SimpleMultipartEntity();
            entity = multipartEntity;
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                multipartEntity.addPart(entry.getKey(), entry.getValue().toString());
            }

            // index counts every entry, including skipped ones.
            int lastIndex = fileParams.entrySet().size() - 1;
            int index = 0;
            // With three file entries lastIndex is 2, so only the third entry visited is written
            // with isLast true.
            for (Map.Entry<String, FileWrapper> entry : fileParams.entrySet()) {
                FileWrapper file = entry.getValue();
                // A part with a null input stream is skipped. If it is the last entry, no part is
                // written with isLast set.
                if(file.inputStream != null){
                    // the last file part closes the multipart body
                    boolean isLast = index == lastIndex;
                    if (file.contentType != null) {
                        multipartEntity.addPart(entry.getKey(), file.getFileName(), file.inputStream, file.contentType, isLast);
                    } else {
                        multipartEntity.addPart(entry.getKey(), file.getFileName(), file.inputStream, isLast);
                    }
                }
                index += 1;
            }
        } else {
            // If UTF-8 were unsupported, the exception is printed and null is returned, which post
            // treats as no body.
            entity = null;
            try {
                entity = new UrlEncodedFormEntity(toNameValuePairs(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return entity;
    }

    /**
     * A missing file only prints a stack trace: no part is added and the caller is not told.
     */
    public void put(String key, File file){
        try {
            put(key, new FileInputStream(file), file.getName(), null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * fileName and contentType are passed through unchanged; contentType may be null.
     */
    public void put(String key, InputStream inputStream, String fileName, String contentType){
        // A null key or stream is dropped silently, and a repeated key replaces the earlier file.
        if ((key != null) && (inputStream != null)) {
            fileParams.put(key, new FileWrapper(inputStream, fileName, contentType));
        }
    }

    public void put(String key, Object value){
        if(key != null && value != null) {
            params.put(key, value);
        }

    }

    /**
     * Removes the key from both maps, so it cannot stay behind as either a value or a file.
     */
    public void remove(String key) {
        params.remove(key);
        fileParams.remove(key);
    }

    @Override
    public String toString(){
        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (stringBuilder.length() > 0)
                stringBuilder.append("&");
            stringBuilder.append(entry.getKey());
            stringBuilder.append("=");
            stringBuilder.append(entry.getValue());
        }
        for (Map.Entry<String, FileWrapper> entry : fileParams.entrySet()) {
            if (stringBuilder.length() > 0)
                stringBuilder.append("&");
            stringBuilder.append(entry.getKey());
            stringBuilder.append("=");
            stringBuilder.append("FILE");
        }
        return stringBuilder.toString();
    }

}
