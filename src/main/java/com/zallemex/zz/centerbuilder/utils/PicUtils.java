package com.zallemex.zz.centerbuilder.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a picture into the app's files folder, where SplashActivity reads it.
 */
public class PicUtils {

    /**
     * Saves the file at url as fileName and then marks it loaded ("isload" = "true"). Runs on the
     * caller's thread.
     */
    public static void down_file(String url, String fileName) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        InputStream in = conn.getInputStream();
        OutputStream out = new FileOutputStream(new File(UIUtils.getContext().getFilesDir(), fileName));
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } finally {
            out.close();
            in.close();
            conn.disconnect();
        }
        ASPUtils.saveString("isload", "true");
    }
}
