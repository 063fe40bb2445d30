package android.support.v4.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.image.net.HttpConnector;
import android.support.v4.image.net.ProgressInputStream;
import android.support.v4.image.util.FileUtils;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images into ImageViews, through a file cache named by the url's MD5
 */
public class ImageLoader
{
    
    /** 下载线程池 **/
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    
    private Context mContext;
    
    /** 加载中显示的图片 **/
    private int mLoadingImage;
    
    /** 主线程Handler **/
    private Handler mHandler = new Handler(Looper.getMainLooper());
    
    public ImageLoader(Context context, int loadingImage)
    {
        mContext = context;
        mLoadingImage = loadingImage;
    }
    
    public void loadImage(String url, ImageView imageView)
    {
        loadImage(url, imageView, 100);
    }
    
    /**
     * load the image, decoded at percent of its full size
     * 
     * @param url:the image url
     * @param imageView:the view to show it
     * @param percent:100 for full size
     */
    protected void loadImage(final String url, final ImageView imageView, final int percent)
    {
        // The tag names the url the view wants now; a recycled row drops older results.
        imageView.setTag(url);
        // The placeholder is set before any cache lookup, so a recycled view never keeps showing
        // the previous row's image while this one loads.
        imageView.setImageResource(mLoadingImage);
        // A url always maps to the same cache file, so a finished download is reused by every
        // later call for that url.
        final File file = FileUtils.createCacheFile(mContext, FileUtils.hashMd5Key(url));
        if (file.exists())
        {
            // A cached file is decoded right away on the calling thread, with no trip through the
            // executor.
            show(url, imageView, decode(file, percent));
            return;
        }
        EXECUTOR.execute(new Runnable()
        {
            @Override
            public void run()
            {
                if (download(url, file))
                {
                    // Decoding and showing run on the main thread, because only that thread may
                    // touch the view.
                    mHandler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            show(url, imageView, decode(file, percent));
                        }
                    });
                }
            }
        });
    }
    
    /**
     * Sets the bitmap only while the view still wants this url; a null bitmap leaves the
     * placeholder showing.
     */
    private static void show(String url, ImageView imageView, Bitmap bitmap)
    {
        if (bitmap != null && url.equals(imageView.getTag()))
        {
            imageView.setImageBitmap(bitmap);
        }
    }
    
    /**
     * percent must be 1 to 100; the sample size is the integer quotient, so 30 gives 100 / 30 = 3.
     */
    private static Bitmap decode(File file, int percent)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 50 reads every 2nd pixel, 25 every 4th.
        options.inSampleSize = 100 / percent;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }
    
    /**
     * download into a temp file, renamed to the cache file once complete
     * 
     * @return true when the cache file is there
     */
    private static boolean download(String url, File file)
    {
        // true adds Accept-Encoding: identity to the request.
        HttpConnector connector = new HttpConnector(true);
        // One temp file per thread, so two loads of one url never write into the same file.
        File temp = new File(file.getPath() + "." + Thread.currentThread().getId());
        OutputStream out = null;
        try
        {
            // A 404 connects but has no input stream.
            InputStream in = connector.connect(url) ? connector.getInputStream() : null;
            if (in == null)
            {
                return false;
            }
            in = new ProgressInputStream(in, connector.connection.getContentLength(), null);
            // The cache directory may not exist yet on a first download.
            temp.getParentFile().mkdirs();
            out = new FileOutputStream(temp);
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1)
            {
                out.write(buffer, 0, count);
            }
            // Closed before the rename and then nulled, so the finally block does not close it a
            // second time.
            out.close();
            out = null;
            // The cache file appears only after the whole body is written, so a half-written
            // download is never decoded.
            return temp.renameTo(file);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return false;
        }
        finally
        {
            if (out != null)
            {
                try
                {
                    out.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            // After a successful rename the temp file is gone; otherwise this removes the partial
            // data.
            temp.delete();
            connector.close();
        }
    }
}
