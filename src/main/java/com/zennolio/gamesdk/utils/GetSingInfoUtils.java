/*
 * Hashes the app's first signing certificate with a named MessageDigest algorithm and returns the
 * digest as uppercase hex, two characters per byte. The three public methods differ only in the
 * algorithm name they pass in.
 */
package com.zennolio.gamesdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.security.MessageDigest;

/**
 * 应用签名证书摘要
 */
public class GetSingInfoUtils {

    private static String digest(Context context, String algorithm) {
        try {
            byte[] cert = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(cert)) {
                // %02X pads each byte to two uppercase digits, so byte 0x0A becomes "0A". The
                // string is always twice as long as the digest.
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String signatureMD5(Context context) {
        return digest(context, "MD5");
    }

    public static String signatureSHA1(Context context) {
        return digest(context, "SHA1");
    }

    public static String signatureSHA256(Context context) {
        return digest(context, "SHA256");
    }
}
