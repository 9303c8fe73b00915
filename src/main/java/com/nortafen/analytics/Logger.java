/*
 * Wraps android.util.Log with a fixed tag and prefixes each message with a class name read from a
 * fixed stack frame, and can also send a message as a UDP broadcast on the Wi-Fi subnet. Every
 * public method first checks isEnabled, which returns false, so none of them logs or broadcasts. A
 * broadcast passes through BroadcastTask, which calls broadcastOverUdp on a background thread.
 * That method derives the subnet broadcast address from the DHCP info, sends one datagram to port
 * 11000 and closes the socket.
 */
package com.nortafen.analytics;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public class Logger {

    private static boolean enabled = true;

    public static void logVerbose(String message) {
        if (isEnabled()) {
            StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
            // Frame 3 is counted from the start of the trace returned here, which includes the
            // runtime's own getStackTrace frames and this method.
            StackTraceElement element = stackTraceElements[3];

            Log.v("KEVO", element.getClassName() + ": " + message);
        }
    }

    public static void logInfo(String message) {
        if (isEnabled()) {
            StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
            StackTraceElement element = stackTraceElements[3];
            Log.i("KEVO", element.getClassName() + ": " + message);
        }
    }

    public static void logError(String message) {
        if (isEnabled()) {
            StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
            StackTraceElement element = stackTraceElements[3];
            Log.e("KEVO", element.getClassName() + ": " + message);
        }
    }

    public static void logFailure(String message, Throwable exception) {
        if (isEnabled()) {
            StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
            StackTraceElement element = stackTraceElements[3];
            Log.wtf("KEVO", element.getClassName() + ": " + message, exception);
        }
    }

    public static void broadcast(Context context, String message) {
        if (isEnabled()) {
            // Each datagram carries a fixed prefix and ends with the platform line separator.
            new BroadcastTask(context, "Android KEVO - " + message + System.lineSeparator()).execute();
        }
    }

    private static boolean isEnabled() {
        return false;
    }

    private static InetAddress getBroadcastAddress(Context context) throws UnknownHostException {
        WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        InetAddress broadcastAddress = null;

        // Returns null when the Wi-Fi service is missing or Wi-Fi is off, and broadcastOverUdp
        // then sends nothing.
        if (manager != null && manager.isWifiEnabled()) {
            DhcpInfo dhcp = manager.getDhcpInfo();
            int broadcast = (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;
            byte[] quads = new byte[4];
            for (int k = 0; k < 4; k++) {
                quads[k] = (byte) ((broadcast >> k * 8) & 0xFF);
            }

            broadcastAddress = InetAddress.getByAddress(quads);
        }

        return broadcastAddress;
    }

    static void broadcastOverUdp(Context context, String message) {
        DatagramSocket socket = null;

        try {
            InetAddress address = getBroadcastAddress(context);

            if (address != null) {
                final int BROADCAST_PORT = 11000;
                // Also binds local port 11000, so a port already in use raises SocketException
                // here, which is logged as an open failure.
                socket = new DatagramSocket(BROADCAST_PORT);
                socket.setBroadcast(true);
                // Bytes use the platform default charset.
                DatagramPacket packet = new DatagramPacket(message.getBytes(), message.getBytes().length, address, BROADCAST_PORT);
                socket.send(packet);
            }
        } catch (SocketException e) {
            Logger.logFailure("Failed to open socket for UDP broadcast.", e);
        } catch (IOException e) {
            Logger.logFailure("Failed to send UDP broadcast over open socket.", e);
        } finally {
            // Closing in finally frees the bound port whether or not the send succeeded.
            if (socket != null) {
                socket.close();
            }
        }
    }
}
