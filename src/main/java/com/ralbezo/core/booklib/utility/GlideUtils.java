/*
 * Downloads an image from a URL in a background AsyncTask and sets it on the view on the main
 * thread. The bitmap is decoded at full size and is not cached.
 */
package com.ralbezo.core.booklib.utility;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * 图片加载
 */
public class GlideUtils {

    public static void load(final String url, final ImageView view) {
        new AsyncTask<Object, Object, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Object... arg0) {
                try (InputStream in = new URL(url).openStream()) {
                    return BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    // Any network or decode failure yields null, and the view keeps its current
                    // image.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // decodeStream also returns null for data that is not an image, which is handled
                // the same way.
                if (bitmap != null) {
                    view.setImageBitmap(bitmap);
                }
            }
        }.execute();
    }
}
