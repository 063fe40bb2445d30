package com.android.support.httpclient;

import java.io.InputStream;

/**
 * One file part of a request: its stream, file name and content type (null for none).
 */
public class FileWrapper {

    public InputStream inputStream;
    public String fileName;
    public String contentType;

    /**
     * The arguments are kept as given. A null contentType gives the part no type of its own.
     */
    public FileWrapper(InputStream inputStream, String fileName, String contentType) {
        this.inputStream = inputStream;
        this.fileName = fileName;
        this.contentType = contentType;
    }

    public String getFileName() {
        return fileName;
    }
}
