/*
 * Checks the time source against SNTP servers on loopback. One socket is bound but never answers;
 * the other is served by a background thread that replies with a clock an hour fast. useServer
 * points the lookup at either socket through the truetime.host and truetime.port system
 * properties, which tearDown clears along with both sockets.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions;

import static org.junit.Assert.assertTrue;

import com.instacart.library.truetime.TrueTime;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;

import org.junit.After;
import org.junit.Test;

public class TrueTimeClockTest {

    private static final long HOUR = 3600000L;

    /**
     * Port 0 lets the OS pick a free port; nothing ever reads from the silent socket, so requests
     * to it time out.
     */
    private final DatagramSocket silent = openLoopbackSocket();
    private final DatagramSocket server = openLoopbackSocket();

    private static DatagramSocket openLoopbackSocket() {
        try {
            return new DatagramSocket(0, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void useServer(DatagramSocket socket) {
        System.setProperty("truetime.host", "127.0.0.1");
        System.setProperty("truetime.port", String.valueOf(socket.getLocalPort()));
    }

    /** Answers SNTP requests with a clock one hour ahead of this machine's. */
    private void startResponder() {
        Thread thread = new Thread(() -> {
            byte[] data = new byte[48];
            try {
                while (true) {
                    DatagramPacket packet = new DatagramPacket(data, data.length);
                    server.receive(packet);
                    ByteBuffer bytes = ByteBuffer.wrap(data);
                    // The request's transmit timestamp at byte 40 is echoed as the originate
                    // timestamp at byte 24, which SNTP clients match against what they sent.
                    long originate = bytes.getLong(40);
                    long seconds = (System.currentTimeMillis() + HOUR) / 1000 + 2208988800L;
                    // Whole seconds go into the upper 32 bits of each 64-bit timestamp, leaving
                    // the fraction zero; the receive and transmit times are equal.
                    bytes.put(0, (byte) 0x24).put(1, (byte) 1) // version 4, mode 4 (server), stratum 1
                            .putLong(24, originate)
                            .putLong(32, seconds << 32)
                            .putLong(40, seconds << 32);
                    server.send(new DatagramPacket(data, data.length, packet.getSocketAddress()));
                }
            } catch (IOException closed) {
                // the test is over
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    @After
    public void tearDown() {
        silent.close();
        server.close();
        System.clearProperty("truetime.host");
        System.clearProperty("truetime.port");
    }

    @Test(expected = SocketTimeoutException.class)
    public void trueTimeGivesUpAfterTheConnectionTimeout() throws IOException {
        useServer(silent);
        TrueTime.build().withConnectionTimeout(200).initialize();
    }

    @Test
    public void clockUsesTheDeviceClockUntilAnSntpServerAnswers() throws Exception {
        useServer(silent);
        TrueTimeClock clock = new TrueTimeClock();
        // With only the silent server, the clock must read within 1 s of the device clock.
        assertTrue(Math.abs(clock.currentTimeMillis() - System.currentTimeMillis()) < 1000);

        startResponder();
        useServer(server);
        // The hour-ahead answer may arrive later, so the loop polls every 50 ms for up to 5 s
        // until the clock is within 2 s of an hour ahead.
        clock.refresh();
        long deadline = System.currentTimeMillis() + 5000;
        while (clock.currentTimeMillis() - System.currentTimeMillis() < HOUR - 2000
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        long ahead = clock.currentTimeMillis() - System.currentTimeMillis();
        assertTrue("ahead by " + ahead, Math.abs(ahead - HOUR) < 2000);
    }
}
