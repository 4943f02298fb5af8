/*
 * Keeps a text file of accounts used to log in, one name-tab-password line per account, newest
 * first. addLoginInfoToSDCard rewrites the whole file with that account moved to the top, and also
 * saves it under TORDARO_account and TORDARO_password through SPUtils. isHaveAccountFormSDCard
 * scans the same lines by name prefix.
 */
package com.tordaro.sdk.utils;

import android.content.Context;

import com.tordaro.sdk.net.utilss.MD5;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * 登录过的账号：存储卡上的账号列表（每行"账号\t密码MD5"，最近的在前），
 * 以及下次自动登录用的TORDARO_account / TORDARO_password
 */
public class LoginInfoUtils {

    private static File file(Context context) {
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, so the file then
        // lives in internal storage.
        return new File(dir == null ? context.getFilesDir() : dir, "tordaro_accounts.txt");
    }

    private static List<String> readLines(Context context) {
        List<String> lines = new ArrayList<>();
        File file = file(context);
        if (!file.exists()) {
            return lines;
        }
        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            for (String line; (line = reader.readLine()) != null; ) {
                lines.add(line);
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lines;
    }

    public static boolean isHaveAccountFormSDCard(String account) {
        for (String line : readLines(ContextHolder.getContext())) {
            // Matching the name plus a tab keeps "ab" from matching a line for "abc".
            if (line.startsWith(account + "\t")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 密码以MD5保存（已是32位MD5的原样保存）；不记住密码时保存为空
     */
    public static void addLoginInfoToSDCard(Context context, String uname, String pwd, boolean isSavePsd) {
        // Examples: isSavePsd false stores ""; "secret" stores its MD5; a 32-character value
        // counts as already hashed and is stored as is.
        String savedPwd = !isSavePsd ? "" : pwd.length() == 32 ? pwd : MD5.getMD5String(pwd);
        List<String> lines = readLines(context);
        // Walks backwards so removals do not shift the indexes still to visit; every older line
        // for the name goes before the new one is put at index 0.
        for (int i = lines.size() - 1; i >= 0; i--) {
            if (lines.get(i).startsWith(uname + "\t")) {
                lines.remove(i);
            }
        }
        lines.add(0, uname + "\t" + savedPwd);
        try {
            FileWriter writer = new FileWriter(file(context));
            for (String line : lines) {
                writer.write(line + "\n");
            }
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        SPUtils.put(context, "TORDARO_account", uname);
        SPUtils.put(context, "TORDARO_password", savedPwd);
    }
}
