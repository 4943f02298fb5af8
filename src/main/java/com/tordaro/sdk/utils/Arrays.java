/*
 * Linear search over a String array.
 */
package com.tordaro.sdk.utils;

public class Arrays {

    /**
     * Returns at the first equal element; an empty array gives false.
     */
    public static boolean contain(String[] array, String value) {
        for (String s : array) {
            if (s.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
