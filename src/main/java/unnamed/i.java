package unnamed;

import java.io.InputStream;

/**
 * One file part of a request: its stream, file name and content type (null for none).
 */
public class i {

    public InputStream a;
    public String b;
    public String c;

    public i(InputStream stream, String fileName, String contentType) {
        a = stream;
        b = fileName;
        c = contentType;
    }

    /**
     * The file name.
     */
    public String a() {
        return b;
    }
}
