package com.android.dazhihui.net;

import com.android.dazhihui.Globals;
import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.util.DeviceUtil;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络连接: one socket to the market and trade server at Globals.serverHost and serverPort,
 * opened at the first request after connect or disconnect. Requests go out one at a time on a
 * worker thread; each answer reaches the screen that asked, on its main thread.
 */
public final class NetManager {
    /** False once the start-up gives up on this server; no request goes out then. */
    public boolean connected;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private Socket socket;

    public void connect() {
        connected = true;
    }

    public synchronized void disconnect() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                DeviceUtil.log("close: " + e);
            }
            socket = null;
        }
    }

    /** Sends on the worker thread; an answer that doesn't come is only logged. */
    public void send(final WindowsManager screen, final RequestPacket packet) {
        worker.execute(new Runnable() {
            public void run() {
                try {
                    screen.deliver(exchange(packet));
                } catch (IOException e) {
                    DeviceUtil.log("request failed: " + e);
                }
            }
        });
    }

    /** Sends the packet and waits for its answer. */
    synchronized ResponsePacket exchange(RequestPacket packet) throws IOException {
        if (!connected) {
            throw new IOException("not connected");
        }
        try {
            if (socket == null) {
                socket = new Socket();
                socket.connect(new InetSocketAddress(Globals.serverHost, Globals.serverPort), Globals.connectTimeout * 1000);
                socket.setSoTimeout(Globals.connectTimeout * 1000);
            }
            OutputStream out = socket.getOutputStream();
            out.write(packet.toBytes());
            out.flush();
            return ResponsePacket.read(new DataInputStream(socket.getInputStream()));
        } catch (IOException e) {
            disconnect();
            throw e;
        }
    }
}
