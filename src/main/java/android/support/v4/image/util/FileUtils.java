package android.support.v4.image.util;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;

/**
 * Functions for file operations
 * 
 * <p><b>File operations include:</b> 
 * <p>1.File delete
 * <p>2.File create
 * <p></p>
 */
public class FileUtils
{
    
    /** UTF-8 **/
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    
    /** US-ACSII **/
    public static final Charset US_ASCII = Charset.forName("US-ASCII");
    
    /** ISO_8859 **/
    public static final Charset ISO_8859 = Charset.forName("ISO-8859-1");
    
    /**
     * delete all the files in the folder
     * 
     * @param directory the folder
     * @throws IOException exception while failed to delete the file
     */
    public static void clearDirectory(File directory) throws IOException
    {
        File[] files = directory.listFiles();
        if (files == null)
        { // null if security restricted
            // listFiles() gives null when the path is not a directory or cannot be listed.
            throw new IOException("not a readable directory: " + directory);
        }
        
        for (File file : files)
        {
            if (file.isDirectory())
            {
                // Children are emptied first because File.delete() fails on a non-empty directory.
                clearDirectory(file);
            }
            
            if (!file.delete())
            {
                // Stops at the first failure, so earlier entries stay deleted and later ones
                // remain.
                throw new IOException("failed to delete file: " + file);
            }
        }
    }
    
    /**
     * create a local cache file
     * 
     * @param context the context
     * @param filename the file name
     * @return the file just created
     */
    public static File createCacheFile(Context context, String filename)
    {
        File cacheDir = getExternalCacheDir(context);
        String path = cacheDir.getPath();
        // The file is only described, not created on disk; the cache dir may also be missing.
        File resFile = new File(path + File.separator
                + filename);
        return resFile;
    }
    
    /**
     * create a temp file
     * 
     * @param context the context
     * @param filename filename
     * @return the file just created
     */
    public static File createTempFile(Context context, String filename)
    {
        File cacheDir = context.getCacheDir();
        String path = cacheDir.getPath();
        File resFile = new File(path + File.separator
                + filename);
        if (resFile.exists())
        {
            // An existing file is removed so callers start from an empty file; a failed delete is
            // ignored.
            resFile.delete();
        }
        return resFile;
    }
    
    /**
     * get the format file size
     * 
     * @param context the context
     * @param size the format size
     * @return the format file size
     */
    public static String formatFileSize(Context context, long size)
    {
        String fileSize = "";
        DecimalFormat df = new DecimalFormat("#.00");
        // Sizes under 1 KB show as "0K" and sizes of 100 MB or more as "unknown".
        if (size < 1024)
        {
            fileSize = "0K";
        }
        else if (size < 1024 * 1024)
        {
            // For example 1536 bytes gives "1.50K"; the "#.00" pattern drops the leading zero
            // below 1, as in ".50".
            fileSize = df.format((double)size / 1024) + "K";
        }
        else if (size < 100 * 1024 * 1024)
        {
            fileSize = df.format((double)size / (1024 * 1024)) + "M";
        }
        else
        {
            fileSize = "unknown";
        }
        return fileSize;
    }
    
    /**
     * get the bitmap size
     * 
     * @param bitmap bitmap
     * @return bitmap size
     */
    public static int getBitmapSize(Bitmap bitmap)
    {
        // Row stride times height, the bytes backing the pixels, which can exceed width times
        // height times bytes per pixel.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }
    
    /**
     * get the external cache dir of this app,
     * 
     * @param context the context
     * @return external cache dir
     */
    public static File getExternalCacheDir(Context context)
    {
        File dir = null;
        if (isSDCardWriteAble())
        {
            // getExternalCacheDir exists from API 8 but is only used above 8; it may also return
            // null, hence the fallback.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO)
            {
                dir = context.getExternalCacheDir();
            }
            
            if (dir == null)
            {
                // Builds the same package-specific path under the external storage root by hand.
                final String cacheDir = "/Android/data/"
                        + context.getPackageName() + "/cache/";
                dir = new File(Environment.getExternalStorageDirectory()
                        .getPath() + cacheDir);
            }
        }
        else
        {
            // Without writable external storage the internal cache dir is used instead.
            dir = context.getCacheDir();
        }
        
        return dir;
    }
    
    /**
     * get phone's memory info
     * 
     * @param context the context
     */
    public static int getMemerySize(Context context)
    {
        final ActivityManager activityService = (ActivityManager)context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Per-app heap limit in megabytes, not the device memory.
        int memClass = activityService.getMemoryClass();
        return memClass;
    }
    
    /**
     * get the free disk space
     * 
     * @param path the file path
     * @return the free disk space
     */
    public static long getUsableSpace(File path)
    {
        if (!path.exists())
        {
            path.mkdirs();
        }
        
        // get free space
        long availableDisk = 0L;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
        {
            // A result of 0 also triggers the StatFs fallback below.
            availableDisk = path.getUsableSpace();
        }
        
        if (availableDisk <= 0)
        {
            StatFs stats = new StatFs(path.getPath());
            int blockSize = stats.getBlockSize();
            long availableBlocks = stats.getAvailableBlocks();
            // Both values are widened to long before multiplying so large volumes do not overflow
            // int.
            availableDisk = availableBlocks * blockSize;
        }
        return availableDisk;
    }
    
    /**
     * get the file name's MD5 value
     * 
     * @param key the hash key
     * @return the MD5 value
     */
    public static String hashMd5Key(String key)
    {
        String cacheKey;
        if (key == null)
        {
            cacheKey = "";
        }
        else
        {
            try
            {
                final MessageDigest mDigest = MessageDigest
                        .getInstance("MD5");
                // getBytes() uses the platform default charset, so the same key may hash
                // differently where that charset differs.
                mDigest.update(key.getBytes());
                byte[] digest = mDigest.digest();
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < digest.length; i++)
                {
                    // Masking with 0xFF turns a signed byte into 0..255; single digits get a
                    // leading 0, so the result is always 32 hex characters.
                    String hex = Integer.toHexString(0xFF & digest[i]);
                    if (hex.length() == 1)
                    {
                        sb.append('0');
                    }
                    sb.append(hex);
                }
                cacheKey = sb.toString();
            }
            catch (NoSuchAlgorithmException e)
            {
                // The fallback is a decimal hashCode, so it differs in form from the MD5 keys.
                cacheKey = String.valueOf(key.hashCode());
            }
        }
        return cacheKey;
    }
    
    /**
     * check if the external storage is removable
     * 
     * @return true if the external storage is removable, always true before API 9
     */
    public static boolean isExternalStorageRemovable()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
        {
            return Environment.isExternalStorageRemovable();
        }
        return true;
    }
    
    /**
     * check if the sdcard can be written
     * 
     * @return true if the sdcard is a writable sdcard
     */
    public static boolean isSDCardWriteAble()
    {
        boolean isMounted = Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState());
        // Non-removable storage counts as writable even when not reported as mounted.
        return isMounted || !FileUtils.isExternalStorageRemovable();
    }
}
