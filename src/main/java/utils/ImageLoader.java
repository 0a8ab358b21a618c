/*
 * Starts an asynchronous load through the process-wide Picasso singleton, so asset URIs reach the
 * asset handler installed at start. Picasso runs the callbacks on the main thread, where changing
 * the progress bar's visibility is allowed.
 */
package utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class ImageLoader {

    /**
     * Loads the image into the view through the app's Picasso instance and hides the spinner
     * once the load ends, whether it succeeded or failed.
     */
    public static void load(Context context, String url, ImageView imageView, ProgressBar progressBar) {
        Picasso.get().load(url).into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                // Hiding the spinner on failure as well means it never keeps spinning after an
                // error; the exception is only logged.
                progressBar.setVisibility(View.GONE);
                AppLogger.error("ImageLoader", e);
            }
        });
    }
}
