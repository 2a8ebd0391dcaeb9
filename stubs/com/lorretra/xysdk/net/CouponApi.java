// Stand-in for the channel SDK's coupon client: it fetches a ticket's detail from the coupon server
// that the system property xysdk_coupon_server names (default http://127.0.0.1:8023).
package com.lorretra.xysdk.net;

import android.os.Handler;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class CouponApi {

    public static final String SERVER_PROPERTY = "xysdk_coupon_server";

    /** Sends the body to the handler as message 2023, or message 3026 on any failure. */
    public static void getCouponsDetail(final Handler handler, final String ticketId) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    URL url = new URL(System.getProperty(SERVER_PROPERTY, "http://127.0.0.1:8023")
                            + "/coupons/" + URLEncoder.encode(ticketId, "UTF-8"));
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    try {
                        if (connection.getResponseCode() != 200) {
                            handler.sendEmptyMessage(3026);
                            return;
                        }
                        try (InputStream in = connection.getInputStream()) {
                            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                            handler.obtainMessage(2023, body).sendToTarget();
                        }
                    } finally {
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    handler.sendEmptyMessage(3026);
                }
            }
        }).start();
    }
}
