/*
 * Acts as the Application object, giving every screen one shared Volley request queue and one
 * image loader with an in-memory bitmap cache. onCreate stores the instance in a static field, so
 * getInstance returns null until the framework has created the application. The image loader
 * reuses the same queue as the JSON requests.
 */
package ixnoto.swg_android.Volley;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * The Application: holds the one Volley request queue and image loader of the app. Both are made
 * on first use.
 */
public class AppController extends Application {

    private static AppController mInstance;
    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request, String tag) {
        // The tag lets the queue cancel every request that carries it at once.
        request.setTag(tag);
        getRequestQueue().add(request);
    }

    /**
     * Bitmaps are cached in memory, up to an eighth of the heap (counted in KB).
     */
    public ImageLoader getImageLoader() {
        if (mImageLoader == null) {
            final LruCache<String, Bitmap> cache =
                    new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
                        @Override
                        protected int sizeOf(String key, Bitmap bitmap) {
                            // Counted in KB to match the limit's unit; integer division makes a
                            // bitmap under 1 KB count as 0.
                            return bitmap.getByteCount() / 1024;
                        }
                    };
            mImageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return mImageLoader;
    }
}
