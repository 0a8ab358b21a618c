/*
 * Lets Picasso serve images from the app's assets. canHandleRequest accepts file URIs whose first
 * path segment is android_asset. getFilePath strips the fixed prefix to get the asset path. load
 * opens that path through an AssetManager that is fetched lazily and hands Picasso an Okio source.
 */
package com.squareup.picasso;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

import okio.Okio;
import okio.Source;

public class AndroidAssetRequestHandler extends RequestHandler {

    // Length of the "file:///android_asset/" prefix
    private static final int ASSET_PREFIX_LENGTH =
            (android.content.ContentResolver.SCHEME_FILE
                    + ":///android_asset/").length();
    private final Object lock = new Object();
    private final Context context;
    private AssetManager assetManager;

    public AndroidAssetRequestHandler(Context context) {
        this.context = context;
    }

    static String getFilePath(Request request) {
        return request.uri.toString().substring(ASSET_PREFIX_LENGTH);
    }

    @Override
    public boolean canHandleRequest(Request data) {
        Uri uri = data.uri;
        // The isEmpty check keeps get(0) from throwing on a file URI that has no path segments.
        return (ContentResolver.SCHEME_FILE.equals(uri.getScheme())
                && !uri.getPathSegments().isEmpty()
                && "android_asset".equals(uri.getPathSegments().get(0)));
    }

    @Override
    public RequestHandler.Result load(Request data, int networkPolicy) throws IOException {
        // Double-checked under the lock object, so the AssetManager is fetched only once.
        if (assetManager == null) {
            synchronized (lock) {
                if (assetManager == null) {
                    assetManager = context.getAssets();
                }
            }
        }
        Source source =
                Okio.source(assetManager.open(getFilePath(data)));
        // Reported as DISK so Picasso treats it as a local load.
        return new RequestHandler.Result(source, Picasso.LoadedFrom.DISK);
    }
}
