/*
 * Fetches a stream from any URL scheme that java.net.URL supports and decodes it synchronously, so
 * for network URLs it blocks the calling thread.
 */
package utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

public class BitmapUtils {

    /**
     * Downloads and decodes the image at the URL; null when either fails.
     */
    public static Bitmap fromUrl(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            AppLogger.error("BitmapUtils", e);
            return null;
        }
    }
}
