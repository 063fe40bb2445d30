/*
 * Opens an HTTP connection to a URL with fixed connect and read timeouts and makes at most two
 * attempts. Callers call connect first; it keeps the shared connection field only when the server
 * answered 200 or 404. getInputStream then reads from that connection and keeps the stream, so
 * close can shut the stream before it disconnects.
 */
package android.support.v4.image.net;

import android.os.Build;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Helper class for Http network connection
 */
public final class HttpConnector
{
    
    /** 超时时间 **/
    protected static final int CONNECT_TIMEOUT = 8000;
    
    /** 读超时时间 **/
    protected static final int READ_TIMEOUT = 15000;
    
    /** 重连次数 **/
    protected static final int RECONNECT_TIMES = 2;
    
    /** 网络连接 **/
    public HttpURLConnection connection;
    
    /** 网络输入流 **/
    private InputStream inputStream;
    
    /** 是否加入http header **/
    private boolean identityEncoding;
    
    public HttpConnector(boolean canIdentity)
    {
        // When canIdentity is true, every connect asks the server for an uncompressed ("identity")
        // response body.
        identityEncoding = canIdentity;
    }
    
    /**
     * 获取网络输入流
     * 
     * @return the input stream of the connection, or null if there is none
     */
    public InputStream getInputStream()
    {
        // Without a successful connect the field is null and this returns null. A 404 also returns
        // null, because HttpURLConnection throws FileNotFoundException when asked for the body of
        // an error status.
        if (connection != null)
        {
            try
            {
                inputStream = connection.getInputStream();
                return inputStream;
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        
        return null;
    }
    
    /** 
     * connect the network
     * 
     * @param url:the url
     */
    public boolean connect(String url)
    {
        // Cleared first so a failed call never leaves behind a connection from an earlier call.
        connection = null;
        if (!TextUtils.isEmpty(url))
        {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO)
            {
                // This system property applies to the whole process, so it turns off connection
                // reuse for every HttpURLConnection, not only this one.
                System.setProperty("http.keepAlive", "false");
            }
            
            int tryTimes = RECONNECT_TIMES;
            
            while (tryTimes > 0)
            {
                // Halving before each attempt gives exactly two passes: 2 becomes 1, then 1
                // becomes 0 and the loop ends after that pass.
                tryTimes = (tryTimes >> 1);
                try
                {
                    URL newURL = new URL(url);
                    connection = (HttpURLConnection)newURL.openConnection();
                    connection.setConnectTimeout(CONNECT_TIMEOUT);
                    connection.setReadTimeout(READ_TIMEOUT);
                    if (identityEncoding)
                    {
                        connection.setRequestProperty("Accept-Encoding",
                                "identity");
                    }
                    // getResponseCode sends the request and waits for the status. A 404 counts as
                    // a finished answer, so it is not retried.
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK
                            || connection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND)
                    {
                        break;
                    }
                    else
                    {
                        // Any other status counts as a failure and is retried if a pass is left.
                        connection.disconnect();
                        connection = null;
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    // Failed attempts close and leave connection null, so the final check reports
                    // failure only when no pass ended with 200 or 404.
                    if (connection != null)
                    {
                        connection.disconnect();
                    }
                    connection = null;
                }
            }
        }
        return connection != null;
    }
    
    /** 
     * close the network connection
     */
    public void close()
    {
        if (inputStream != null)
        {
            try
            {
                inputStream.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        
        // The connection is disconnected after its stream is closed and then cleared, so a later
        // getInputStream returns null until connect is called again.
        if (connection != null)
        {
            connection.disconnect();
        }
        
        connection = null;
    }
}
