package android.support.v4.image.listener;

/**
 * Receives the download percent
 */
public interface ProgressListener
{
    
    /**
     * @param progress:0..99 while reading
     */
    void onProgress(int progress);
}
