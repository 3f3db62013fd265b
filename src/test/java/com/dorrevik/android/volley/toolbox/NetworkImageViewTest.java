/*
 * Checks NetworkImageView end to end against a real loopback HTTP server: a served PNG is shown at
 * its own size, a 404 brings in the error image, and an empty URL keeps the default image without
 * queuing a request. serve starts the server and a live Volley queue before each test, and stop
 * shuts both down after it. show builds the view inside a Robolectric activity, and awaitChange
 * gives the background fetch time to finish and runs its main-thread delivery.
 */
package com.dorrevik.android.volley.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.norsadex.runningbroth.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class NetworkImageViewTest
{

    private static final int DEFAULT_IMAGE = android.R.drawable.ic_menu_gallery;
    private static final int ERROR_IMAGE = android.R.drawable.ic_delete;

    private HttpServer server;
    private RequestQueue queue;
    private final List<Object> queued = new ArrayList<Object>();

    @Before
    public void serve() throws Exception
    {
        // A 7x5 image is encoded once and served as the body, so the first test can recognise it
        // by its dimensions.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system pick a free port, which show reads back from getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/image.png");
            // Only the exact path /image.png answers 200 with the PNG's length; any other path
            // gets 404, and -1 tells HttpServer there is no body.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? png.size() : -1);
            try (OutputStream body = exchange.getResponseBody()) {
                // For a 404 the PNG goes into a null stream, so the real body is only closed,
                // empty.
                png.writeTo(found ? body : OutputStream.nullOutputStream());
            }
        });
        server.start();
        // NoCache sends every image request to the network, and HurlStack carries it over
        // HttpURLConnection.
        queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
        // Records the request behind every queue event, so an empty list proves no request was
        // ever queued.
        queue.addRequestEventListener((request, event) -> queued.add(request));
        queue.start();
    }

    @After
    public void stop()
    {
        queue.stop();
        server.stop(0);
    }

    private NetworkImageView show(String path)
    {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NetworkImageView view = new NetworkImageView(activity, null);
        view.setDefaultImageResId(DEFAULT_IMAGE);
        view.setErrorImageResId(ERROR_IMAGE);
        // An empty path gives an empty URL rather than the bare server address, which is the case
        // the third test checks.
        view.setImageUrl(path.isEmpty() ? "" : "http://127.0.0.1:" + server.getAddress().getPort() + path,
                new ImageLoader(queue));
        // Attaching the view with a fixed 40x40 size gives it nonzero dimensions when it is laid
        // out.
        activity.setContentView(view, new ViewGroup.LayoutParams(40, 40));
        // Runs the tasks pending on the paused main looper, such as the layout pass, before show
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    private static int resourceOf(NetworkImageView view)
    {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static void awaitChange(NetworkImageView view) throws InterruptedException
    {
        // Polls only while the default image still shows, for at most 250 rounds of 20 ms, about 5
        // seconds; on timeout it just returns and the caller's assertions fail.
        for (int i = 0; i < 250 && resourceOf(view) == DEFAULT_IMAGE; i++) {
            // The real sleep gives Volley's worker threads time to fetch and decode, and idleFor
            // then advances the main looper so the response posted to the main thread is
            // delivered.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    @Test
    public void showsTheServedImage() throws Exception
    {
        NetworkImageView view = show("/image.png");
        awaitChange(view);
        BitmapDrawable shown = (BitmapDrawable) view.getDrawable();
        assertEquals(7, shown.getBitmap().getWidth());
        assertEquals(5, shown.getBitmap().getHeight());
    }

    @Test
    public void showsTheErrorImageWhenTheUrlAnswers404() throws Exception
    {
        NetworkImageView view = show("/missing.png");
        awaitChange(view);
        assertEquals(ERROR_IMAGE, resourceOf(view));
    }

    @Test
    public void showsTheDefaultImageForAnEmptyUrlWithoutARequest()
    {
        NetworkImageView view = show("");
        assertEquals(DEFAULT_IMAGE, resourceOf(view));
        // JUnit makes a new test instance for each test, so queued holds only this test's events.
        assertTrue(queued.isEmpty());
    }

}
