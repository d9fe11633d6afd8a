package com.android.dazhihui;

public final class Constants {
    /**
     * 行情服务器地址, one per MobileAccountStore.accountType, as host:port. They point at this
     * machine, where the stand-in server of stubs/ listens.
     */
    public static String[] serverList = { "127.0.0.1:12345", "127.0.0.1:12345", "127.0.0.1:12345", "127.0.0.1:12345" };
    /** 行情缓存文件 */
    public static final String[] stockFiles = { "STOCK_FREE", "STOCK_LATER" };
}
