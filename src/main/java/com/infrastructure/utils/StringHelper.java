/*
 * Text counts as present only if it is non-null and not just whitespace.
 */
package com.infrastructure.utils;

public class StringHelper {
    public static boolean checkString(String text) {
        return text != null && !text.trim().isEmpty();
    }
}
