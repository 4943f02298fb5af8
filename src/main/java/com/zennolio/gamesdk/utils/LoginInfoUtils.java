/*
 * Stores saved accounts as a JSON object mapping each name to its password, in an app-private
 * file, most recent first. setPath must run first to choose the file. Reads return an empty map on
 * any failure. Every write rebuilds the whole file from a map.
 */
package com.zennolio.gamesdk.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;

/**
 * 本机保存的登录账号：账号 → 密码，最近登录的在前
 */
public class LoginInfoUtils {
    private static File sFile;

    public static void setPath(Context context) {
        sFile = new File(context.getFilesDir(), "xinxin_accounts.json");
    }

    @SuppressWarnings("unchecked")
    public static LinkedHashMap<String, String> getLoginInfoFormSDCard() {
        // If setPath has not run, sFile is null and the stream constructor throws; a missing file
        // throws too. Either way the catch returns an empty map.
        try (FileInputStream in = new FileInputStream(sFile)) {
            byte[] data = new byte[(int) sFile.length()];
            // For an empty file, read returns -1, the String constructor throws, and an empty map
            // comes back.
            LinkedHashMap<String, String> map = JsonUtils.fromJson(new String(data, 0, in.read(data), "UTF-8"), LinkedHashMap.class);
            return map == null ? new LinkedHashMap<String, String>() : map;
        } catch (Exception e) {
            return new LinkedHashMap<>();
        }
    }

    public static void addLoginInfoToSDCard(String uname, String pwd) {
        // The new name goes in first, then the old entries with any copy of that name removed,
        // which moves it to the front. Saving b when the file holds a, b gives b, a.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put(uname, pwd);
        LinkedHashMap<String, String> old = getLoginInfoFormSDCard();
        old.remove(uname);
        map.putAll(old);
        save(map);
    }

    public static void delAccountFormSDCard(String uname) {
        LinkedHashMap<String, String> map = getLoginInfoFormSDCard();
        map.remove(uname);
        save(map);
    }

    private static void save(LinkedHashMap<String, String> map) {
        // Opening the stream truncates the file before writing. A write failure is only logged,
        // and the caller is not told.
        try (FileOutputStream out = new FileOutputStream(sFile)) {
            out.write(JsonUtils.toJson(map).getBytes("UTF-8"));
        } catch (Exception e) {
            LogUtil.e("save accounts failed: " + e);
        }
    }
}
