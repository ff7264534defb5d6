/*
 * Builds random strings from 62 ASCII letters and digits using one shared java.util.Random;
 * decodeText passes its text through.
 */
package com.valrira.psmt.utils;

import java.util.Random;

public class RandomUtils {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final Random RANDOM = new Random();

    /**
     * Length 0 gives an empty string; a negative length throws from the StringBuilder constructor.
     */
    public static String randomString(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return builder.toString();
    }

    /** Decodes nothing: returns the text as given. */
    public static String decodeText(String text) {
        return text;
    }
}
