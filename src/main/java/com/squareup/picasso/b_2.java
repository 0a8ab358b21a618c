package com.squareup.picasso;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

import okio.Okio;
import okio.Source;

public class b_2 extends RequestHandler {

    // Length of the "file:///android_asset/" prefix
    private static final int d =
            (android.content.ContentResolver.SCHEME_FILE
                    + ":///android_asset/").length();
    private final Object b = new Object();
    private final Context a;
    private AssetManager c;

    public b_2(Context context) {
        this.a = context;
    }

    static String j(Request request) {
        return request.uri.toString().substring(d);
    }

    @Override
    public boolean canHandleRequest(Request data) {
        Uri uri = data.uri;
        return (ContentResolver.SCHEME_FILE.equals(uri.getScheme())
                && !uri.getPathSegments().isEmpty()
                && "android_asset".equals(uri.getPathSegments().get(0)));
    }

    @Override
    public RequestHandler.Result load(Request data, int networkPolicy) throws IOException {
        // Double-checked under the lock object, so the AssetManager is fetched only once.
        if (c == null) {
            synchronized (b) {
                if (c == null) {
                    c = a.getAssets();
                }
            }
        }
        Source source =
                Okio.source(c.open(j(data)));
        // Reported as DISK so Picasso treats it as a local load.
        return new RequestHandler.Result(source, Picasso.LoadedFrom.DISK);
    }
}
