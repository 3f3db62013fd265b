// Stand-in for the Dorrevik SDK's ImageLoader, which can't be had here: it hands the fetching,
// decoding, main-thread delivery and cancelling on to Volley's ImageLoader, with no memory cache.
package com.dorrevik.android.volley.toolbox;

import android.graphics.Bitmap;

import com.android.volley.RequestQueue;
import com.dorrevik.android.volley.VolleyError;

public class ImageLoader
{

    private final com.android.volley.toolbox.ImageLoader mLoader;

    public ImageLoader(RequestQueue queue)
    {
        mLoader = new com.android.volley.toolbox.ImageLoader(queue,
                new com.android.volley.toolbox.ImageLoader.ImageCache()
                {
                    @Override
                    public Bitmap getBitmap(String url)
                    {
                        return null;
                    }

                    @Override
                    public void putBitmap(String url, Bitmap bitmap)
                    {
                    }
                });
    }

    /**
     * Loads the image at url, scaled to fit maxWidth x maxHeight (0: not bounded). The options aren't used here.
     */
    public ImageContainer a(String url, final ImageListener listener, int maxWidth, int maxHeight,
            com.dorrevik.c.a.a.a options)
    {
        final ImageContainer container = new ImageContainer();
        container.mContainer = mLoader.get(url, new com.android.volley.toolbox.ImageLoader.ImageListener()
        {
            @Override
            public void onResponse(com.android.volley.toolbox.ImageLoader.ImageContainer response,
                    boolean isImmediate)
            {
                // Volley may answer before get returns.
                container.mContainer = response;
                listener.onResponse(container, isImmediate);
            }

            @Override
            public void onErrorResponse(com.android.volley.VolleyError error)
            {
                listener.onErrorResponse(new VolleyError(error));
            }
        }, maxWidth, maxHeight);
        return container;
    }

    public interface ImageListener
    {

        void onErrorResponse(VolleyError error);

        void onResponse(ImageContainer response, boolean isImmediate);

    }

    public static class ImageContainer
    {

        private com.android.volley.toolbox.ImageLoader.ImageContainer mContainer;

        private boolean mReleased;

        public String getRequestUrl()
        {
            return mContainer.getRequestUrl();
        }

        public void cancelRequest()
        {
            mContainer.cancelRequest();
        }

        public Bitmap getBitmap()
        {
            return mReleased ? null : mContainer.getBitmap();
        }

        /**
         * Releases the bitmap: getBitmap answers null from now on.
         */
        public void d()
        {
            mReleased = true;
        }

    }

}
