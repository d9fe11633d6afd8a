package com.android.dazhihui.net;

import com.android.dazhihui.Globals;
import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.util.DeviceUtil;

import java.io.IOException;

/**
 * 登录线程: sends the start-up's first request (1000) to the server chosen from the server list
 * and hands the answer to the screen.
 */
public final class LoginTask extends Thread {
    private final WindowsManager screen;
    private final RequestPacket packet;
    private final NetManager net = Globals.netManager;

    public LoginTask(WindowsManager screen, RequestPacket packet) {
        this.screen = screen;
        this.packet = packet;
    }

    @Override
    public void run() {
        try {
            screen.deliver(net.exchange(packet));
        } catch (IOException e) {
            DeviceUtil.log("login failed: " + e);
        }
    }
}
