// STAND-IN: not Instacart's code. A small replacement for TrueTime (not served on Maven Central):
// one SNTP exchange (RFC 4330 client) with the host and port in the Java system properties
// "truetime.host" (default localhost) and "truetime.port" (default 123).
package com.instacart.library.truetime;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.Date;

public class TrueTime {

    private static final String TAG = TrueTime.class.getSimpleName();
    private static final int PACKET_SIZE = 48;
    // Seconds from the NTP era start (1900-01-01) to the Unix epoch.
    private static final long NTP_EPOCH_OFFSET = 2208988800L;

    // Synced time minus System.nanoTime() in milliseconds; null until one exchange succeeded.
    private static volatile Long baseMillis;

    private int timeoutMillis = 30000;

    public static TrueTime build() {
        return new TrueTime();
    }

    public TrueTime withConnectionTimeout(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        return this;
    }

    /**
     * Asks the configured server once and keeps the synced time. Throws when it does not answer in
     * time or answers with a reply a client must reject; an earlier sync then stays in use.
     */
    public void initialize() throws IOException {
        String host = System.getProperty("truetime.host", "localhost");
        int port = Integer.getInteger("truetime.port", 123);

        byte[] buffer = new byte[PACKET_SIZE];
        buffer[0] = 0x23; // LI 0, version 4, mode 3 (client)

        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(timeoutMillis);
            socket.connect(InetAddress.getByName(host), port);

            long t1 = System.currentTimeMillis();
            long sentNanos = System.nanoTime();
            writeTimestamp(buffer, 40, t1);
            byte[] request = buffer.clone();
            socket.send(new DatagramPacket(request, request.length));

            DatagramPacket reply = new DatagramPacket(buffer, buffer.length);
            socket.receive(reply);
            long receivedNanos = System.nanoTime();
            long t4 = t1 + (receivedNanos - sentNanos) / 1000000;

            int leap = (buffer[0] >> 6) & 0x3;
            int mode = buffer[0] & 0x7;
            int stratum = buffer[1] & 0xff;
            if (reply.getLength() < PACKET_SIZE || leap == 3 || mode != 4 || stratum == 0 || stratum > 15) {
                throw new TrueTimeException("Unusable SNTP reply from " + host);
            }
            if (ByteBuffer.wrap(buffer, 24, 8).getLong() != ByteBuffer.wrap(request, 40, 8).getLong()
                    || ByteBuffer.wrap(buffer, 40, 8).getLong() == 0) {
                throw new TrueTimeException("SNTP reply from " + host + " does not answer this request");
            }

            long t2 = readTimestamp(buffer, 32);
            long t3 = readTimestamp(buffer, 40);
            long offset = ((t2 - t1) + (t3 - t4)) / 2;
            baseMillis = t4 + offset - receivedNanos / 1000000;
            Logger.info(TAG, "Synced with " + host + ", offset " + offset + " ms");
        }
    }

    /**
     * The synced time, advanced by the monotonic clock since the exchange.
     */
    public static Date now() throws TrueTimeException {
        Long base = baseMillis;
        if (base == null) {
            throw new TrueTimeException("TrueTime is not initialized: call initialize() first");
        }
        return new Date(base + System.nanoTime() / 1000000);
    }

    private static long readTimestamp(byte[] buffer, int offset) {
        ByteBuffer bytes = ByteBuffer.wrap(buffer, offset, 8);
        long seconds = bytes.getInt() & 0xffffffffL;
        long fraction = bytes.getInt() & 0xffffffffL;
        if (seconds < 0x80000000L) {
            seconds += 0x100000000L; // RFC 4330: a clear top bit means the era from 2036 on
        }
        return (seconds - NTP_EPOCH_OFFSET) * 1000 + (fraction * 1000 >>> 32);
    }

    private static void writeTimestamp(byte[] buffer, int offset, long millis) {
        long seconds = millis / 1000 + NTP_EPOCH_OFFSET;
        long fraction = (millis % 1000 << 32) / 1000;
        ByteBuffer.wrap(buffer, offset, 8).putInt((int) seconds).putInt((int) fraction);
    }
}
