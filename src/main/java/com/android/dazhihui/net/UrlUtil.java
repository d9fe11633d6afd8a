package com.android.dazhihui.net;

/**
 * 网址工具.
 */
public final class UrlUtil {
    /** The Referer a link of the page at url sends: the url without its #fragment. */
    public static String getReferer(String url) {
        if (url == null) {
            return null;
        }
        int hash = url.indexOf('#');
        return hash < 0 ? url : url.substring(0, hash);
    }
}
