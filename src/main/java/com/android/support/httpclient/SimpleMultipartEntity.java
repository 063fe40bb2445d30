package com.android.support.httpclient;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.InputStreamBody;
import org.apache.http.entity.mime.content.StringBody;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Multipart body of text fields and file parts, written by httpmime. httpmime closes the body
 * after the last part itself, so isLast needs no work here.
 */
public class SimpleMultipartEntity extends MultipartEntity {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public void addPart(String key, String value) {
        try {
            // UTF-8 keeps non-ASCII field text intact. If the charset is refused, the field is
            // only logged and left out of the body.
            addPart(key, new StringBody(value, UTF_8));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void addPart(String key, String fileName, InputStream stream, String contentType, boolean isLast) {
        addPart(key, new InputStreamBody(stream, contentType, fileName));
    }

    public void addPart(String key, String fileName, InputStream stream, boolean isLast) {
        // No content type is given here, so httpmime's default for stream bodies applies.
        addPart(key, new InputStreamBody(stream, fileName));
    }
}
