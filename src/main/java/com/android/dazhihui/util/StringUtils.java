/*
 * Splits text at each occurrence of a separator, scanning forward with indexOf and keeping empty
 * pieces.
 */
package com.android.dazhihui.util;

import java.util.ArrayList;

public final class StringUtils {
    /** The pieces between each separator, empty ones kept: "1..2" by "." gives 1, "", 2. */
    public static ArrayList<String> split(String text, String separator) {
        ArrayList<String> pieces = new ArrayList<String>();
        int start = 0;
        int end;
        while ((end = text.indexOf(separator, start)) >= 0) {
            pieces.add(text.substring(start, end));
            start = end + separator.length();
        }
        // The rest after the last separator is always added, so text without the separator gives
        // one piece holding all of it.
        pieces.add(text.substring(start));
        return pieces;
    }
}
