package com.android.dazhihui.crypto;

import android.content.Context;

import java.nio.charset.StandardCharsets;

/**
 * 公告解析: the 2954 notice as the server sends it, its title on the first line and the message
 * on the lines after.
 */
public final class SecretDecoder {
    private String title = "";
    private String message = "";

    public SecretDecoder(Context context) {
    }

    public void setInput(byte[] input) {
        String text = new String(input, StandardCharsets.UTF_8);
        int end = text.indexOf('\n');
        title = end < 0 ? text : text.substring(0, end);
        message = end < 0 ? "" : text.substring(end + 1);
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
