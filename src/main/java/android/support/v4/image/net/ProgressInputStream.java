package android.support.v4.image.net;

import android.support.v4.image.listener.ProgressListener;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Custom input stream class, count the download percent for processbar
 */
public final class ProgressInputStream extends FilterInputStream
{
    
    /** the input stream length **/
    private long totalLength;
    
    /** mean how many bytes reads from the file  **/
    private long bytesRead;
    
    /** the listner to update the process information **/
    private ProgressListener listener;
    
    /** 
     * constructor
     * 
     * @param in:InputStream
     * @param length:stream length
     * @param _listener:receives the download percent
     */
    public ProgressInputStream(InputStream in, long length, ProgressListener _listener)
    {
        super(in);
        totalLength = length;
        listener = _listener;
    }
    
    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException
    {
        int bytes = super.read(buffer, offset, length);
        if (listener != null)
        {
            if (bytes > 0)
            {
                // unknown length: estimate it from the first chunk
                if (bytesRead == 0 && totalLength < 0)
                {
                    // With an unknown (negative) length the total is guessed as ten times the
                    // first chunk, e.g. 4096 bytes gives 40960.
                    totalLength = bytes * 10;
                }
                
                bytesRead += bytes;
                if (bytesRead >= totalLength)
                {
                    // Clamping keeps the reported value at most 99 until the stream ends, and
                    // stops a wrong length from pushing past 100.
                    bytesRead = totalLength - 1;
                }
                
                // Integer percent, e.g. 20480 of 40960 bytes gives 50; a totalLength of 0 would
                // divide by zero here.
                listener.onProgress((int)(bytesRead * 100 / totalLength));
            }
        }
        return bytes;
    }
    
    @Override
    public long skip(long byteCount) throws IOException
    {
        long skipped = 0;
        while (skipped < byteCount)
        {
            long justSkipped = in.skip(byteCount - skipped);
            // When the wrapped stream skips nothing, one byte is read to tell a stall from end of
            // stream.
            if (justSkipped == 0)
            {
                // This single-byte read is not counted by the listener, since progress is reported
                // only through the array read.
                if (read() < 0)
                {
                    break;
                }
                justSkipped = 1;
            }
            skipped += justSkipped;
        }
        return skipped;
    }
}
