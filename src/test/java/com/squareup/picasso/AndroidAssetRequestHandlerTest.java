/*
 * Verifies that the Picasso singleton installed at app start picks AndroidAssetRequestHandler for
 * an android_asset file URI and that loading through it decodes the bundled PNG. It also checks
 * that the handler declines other file paths and non-file schemes.
 */
package com.squareup.picasso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okio.Okio;

@RunWith(RobolectricTestRunner.class)
public class AndroidAssetRequestHandlerTest {

    private static Request request(String uri) {
        return new Request.Builder(Uri.parse(uri)).build();
    }

    @Test
    public void theAppsPicassoLoadsAssetsThroughAndroidAssetRequestHandler() throws Exception {
        Request asset = request("file:///android_asset/calendar/may.png");
        RequestHandler handler = null;
        // Asks each registered handler in Picasso's order and keeps the first one that accepts, as
        // Picasso itself does, so the class check also covers the handlers' order.
        for (RequestHandler each : Picasso.get().getRequestHandlers()) {
            if (each.canHandleRequest(asset)) {
                handler = each;
                break;
            }
        }
        assertEquals(AndroidAssetRequestHandler.class, handler.getClass());
        Bitmap bitmap = BitmapFactory.decodeStream(
                Okio.buffer(handler.load(asset, 0).getSource()).inputStream());
        assertEquals(60, bitmap.getWidth());

        assertFalse(handler.canHandleRequest(request("file:///sdcard/calendar/may.png")));
        // The first path segment is right but the scheme is http, so the scheme check alone
        // rejects this URI.
        assertFalse(handler.canHandleRequest(request("http://localhost/android_asset/may.png")));
    }
}
