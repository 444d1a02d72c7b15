/*
 * Fetches a table of keys to names over HTTP and hands it to a WaitCallback, and separately posts
 * a request built from six caller strings, reporting only whether it succeeded. Each network call
 * runs on a new background thread and reports back through the notify and deliver helpers, which
 * post to the activity's UI thread. The parsed table is kept in a static cache shared by every
 * instance, and fetchFonts answers from it for five minutes after a fetch starts. Callers set url,
 * and optionally postData and listener, before calling either fetch method.
 */
package com.dallarex.android.waits;

import android.app.Activity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Hashtable;

public class FontLoader {
    /**
     * Endpoint for both requests; it must be set before a fetch, since new URL(null) throws and
     * the failure is then reported through the listener.
     */
    public String url;
    /**
     * Optional body text; each request clears it once the output stream opens, so it is sent at
     * most once.
     */
    public String postData;
    public WaitCallback listener;
    private Activity activity;

    /**
     * Static, so the cache and its timestamp are shared by all FontLoader instances; cache stays
     * null until a response parses.
     */
    private static Hashtable cache;
    private static long lastFetchTime;

    public FontLoader(Activity activity) {
        this.activity = activity;
    }

    public void fetchFonts() {
        long timeNow = System.currentTimeMillis();

        // Within five minutes of the last fetch, answer from the cached map instead of downloading again
        if (timeNow - lastFetchTime < 5 * 60 * 1000) {
            // With no listener, the else branch posts notifyUnavailable, which calls back no one.
            if (cache != null && listener != null) {
                deliverFonts(cache, listener);
            } else {
                notifyUnavailable(listener);
            }

            return;
        }

        // The timestamp is taken when the download starts, not when it finishes, so for the next
        // five minutes calls get whatever cache holds, including null after a failure, which gives
        // onLoadFailed.
        lastFetchTime = timeNow;

        new Thread()
        {
            @Override
            public void run()
            {
                downloadFontMap();
            }
        }.start();
    }

    public void fetchFontsWithStyles(final String waitTime, final String rideId, final String vid, final String lat, final String lon, final String acc) {
        new Thread()
        {
            @Override
            public void run()
            {
                postStyleRequest(waitTime, rideId, vid, lat, lon, acc);
            }
        }.start();
    }

    private void downloadFontMap() {
        String response = "";
        int statusCode = 0;

        try {
            URL u = new URL(url);

            HttpURLConnection connection = (HttpURLConnection) u.openConnection();
            connection.setConnectTimeout(25000);
            connection.setReadTimeout(25000);
            // With output enabled, HttpURLConnection sends a POST; the body is postData or empty.
            connection.setDoOutput(true);

            OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());

            if (postData != null) {
                writer.write(postData);
            }

            postData = null;
            writer.flush();

            // For an error status getInputStream throws, so such responses reach the catch and
            // onLoadFailed; the check below also rejects other non-200 codes and an empty body.
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                response += line;
            }

            writer.close();
            reader.close();

            statusCode = connection.getResponseCode();

            if (response.length() == 0 || statusCode != HttpURLConnection.HTTP_OK) {
                notifyUnavailable(listener);
                return;
            }

            // The body is decoded by Waits.unloadFont before parsing; any exception from decoding
            // or parsing is caught below and reported as onLoadFailed.
            parseFontResponse(Waits.unloadFont(response));
        } catch (Exception ex) {
            notifyUnavailable(listener);
        }
    }

    // The response is "key1,key2,...:chars", with one character per key
    private void parseFontResponse(String response) {
        // With no ':' in the response, indexOf returns -1 and substring(0, -1) throws, so a
        // malformed body ends in onLoadFailed rather than onTimesLoaded.
        int charactersBreak = response.indexOf(":");

        String fontsBlock = response.substring(0, charactersBreak);
        String charactersBlock = response.substring(charactersBreak + 1);
        Hashtable fontNames = new Hashtable();

        String[] keys = fontsBlock.split(",");
        for (int i = 0; i < keys.length; i++) {
            // Keys and characters pair by index: for "a,b:xy", a maps to the name for 'x' and b to
            // the name for 'y'; extra characters are ignored, and too few make charAt throw,
            // ending in onLoadFailed.
            char fontSizeChar = charactersBlock.charAt(i);
            fontNames.put(keys[i], fontNameOf(fontSizeChar));
        }

        // The cache is replaced only after a full parse, so an earlier table survives a failed
        // download.
        cache = fontNames;

        if (listener != null) {
            deliverFonts(fontNames, listener);
        }
    }

    /**
     * The char from the response is widened to its int code before the lookup.
     */
    private static String fontNameOf(int code) {
        return Waits.fontNameWithSize(code);
    }

    private void postStyleRequest(String waitTime, String rideId, String vid, String lat, String lon, String acc) {
        URL u;
        char[] styleBody;
        HttpURLConnection connection;
        try {
            u = new URL(url);
            // The generated body is built before the connection opens; an IOException in this
            // setup reports onSubmitFailed without sending anything.
            styleBody = Waits.loadFontStyles(waitTime, rideId, vid, lat, lon, acc).toCharArray();
            connection = (HttpURLConnection) u.openConnection();
        }
        catch (IOException ex) {
            notifyFailure(listener);
            return;
        }

        connection.setConnectTimeout(25000);
        connection.setReadTimeout(25000);
        connection.setDoOutput(true);

        String response = "";
        int statusCode = 0;

        try {
            OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());

            if (styleBody != null) {
                writer.write(styleBody);
            }

            // postData is appended after the generated body in the same request, then cleared.
            if (this.postData != null) {
                writer.write(this.postData);
            }

            this.postData = null;

            writer.flush();

            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                response += line;
            }

            writer.close();
            reader.close();

            statusCode = connection.getResponseCode();
        } catch (IOException ex) {
            notifyFailure(listener);
            return;
        }

        // The response body is read, but only the status code decides between success and failure.
        if (statusCode == HttpURLConnection.HTTP_OK) {
            notifySuccess(listener);
        } else {
            notifyFailure(listener);
        }
    }

    /**
     * All callbacks are posted to the activity's UI thread because the network work runs on a
     * background thread; with no listener set there is none to call.
     */
    private void notifySuccess(final WaitCallback callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null)
                    callback.onSubmitSucceeded();
            }
        });
    }

    private void notifyFailure(final WaitCallback callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null)
                    callback.onSubmitFailed();
            }
        });
    }

    private void notifyUnavailable(final WaitCallback callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null)
                    callback.onLoadFailed();
            }
        });
    }

    private void deliverFonts(final Hashtable fonts, final WaitCallback callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This helper has no null check; both callers check the listener before calling
                // it.
                callback.onTimesLoaded(fonts);
            }
        });
    }
}
