/*
 * Stores two string values, under AGENT_ID and SITE_ID, as small files in the app's private files
 * directory. getLocal returns a file's contents, or writes a default and returns it when the file
 * is missing. The delete methods remove a file, so the next getLocal for that name writes its
 * default again.
 */
package com.tordaro.sdk.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * 本地保存的广告位（agent_id）与渠道位（site_id）
 */
public class FileManagerUtils {
    static final String AGENT_ID = "tordaro_agent_id";
    static final String SITE_ID = "tordaro_site_id";

    /**
     * 读本地文件；没有时把defValue（空则"0"）写入后返回
     */
    static String getLocal(Context context, String name, String defValue) {
        File file = new File(context.getFilesDir(), name);
        try {
            if (file.exists()) {
                FileInputStream in = new FileInputStream(file);
                byte[] data = new byte[(int) file.length()];
                int n = in.read(data);
                in.close();
                // Decodes only the n bytes actually read, and max turns a -1 end-of-stream result
                // into an empty string.
                return new String(data, 0, Math.max(n, 0), "UTF-8");
            }
            String value = TextUtils.isEmpty(defValue) ? "0" : defValue;
            FileOutputStream out = new FileOutputStream(file);
            out.write(value.getBytes("UTF-8"));
            out.close();
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            // Any I/O failure yields "0", the same value a missing file with an empty default
            // would store.
            return "0";
        }
    }

    public static void delLocalAgentId(Context context) {
        new File(context.getFilesDir(), AGENT_ID).delete();
    }

    public static void delLocalSiteId(Context context) {
        new File(context.getFilesDir(), SITE_ID).delete();
    }
}
