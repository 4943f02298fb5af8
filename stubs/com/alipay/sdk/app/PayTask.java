// Stand-in for Alipay's app-payment client (com.alipay.sdk.app.PayTask), which no registry serves
// and whose payment service is not rebuilt. payV2 (called off the main thread, as with the real
// client) asks the stand-in server's "/alipay" query for the state of the order named by
// out_trade_no in the order string, and answers as the real client does: resultStatus "9000" when
// paid, "4000" (failed) otherwise. Orders stay unpaid unless a test's own markPaid pays them.
package com.alipay.sdk.app;

import android.app.Activity;

import com.xx.standin.StandInServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /**
     * The activity is ignored here; the real Alipay client uses it to show its payment screens.
     */
    public PayTask(Activity activity) {
    }

    /**
     * isShowPayLoading is ignored here; the real client shows a loading indicator while it is
     * true.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:" + StandInServer.PORT
                    + "/alipay?do=query").openConnection();
            conn.setDoOutput(true);
            conn.getOutputStream().write(orderInfo.getBytes("UTF-8"));
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            JSONObject reply = new JSONObject(body.toString("UTF-8"));
            boolean paid = reply.optInt("ret") == 1 && "TRADE_SUCCESS".equals(reply.optString("trade_status"));
            result.put("resultStatus", paid ? "9000" : "4000");
            result.put("result", body.toString("UTF-8"));
            result.put("memo", reply.optString("msg"));
        } catch (Exception e) {
            result.put("resultStatus", "6002");
            result.put("result", "");
            result.put("memo", "网络连接出错");
        }
        return result;
    }
}
