/*
 * Stand-in for the server program on the PC. It moves no pointer and presses no key: it accepts
 * the phone's connection on 127.0.0.1, sends the greeting line "<system> <version>" that the
 * launcher reads, and prints each command it receives, decoded, one a line. Framed commands
 * ("key" or "mos", a three-character length, then that many characters) print as "mos m 28 11";
 * the other commands are newline-ended lines ("utf8 ...", "media play"). When a connection
 * closes it takes the next one.
 *
 * Run: java stubs/PcServer.java [port] [system]   (port 9981, system windows, mac or linux)
 */
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class PcServer {

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9981;
        String system = args.length > 1 ? args[1] : "windows";
        try (ServerSocket server = new ServerSocket(port, 1, InetAddress.getLoopbackAddress())) {
            System.out.println("listening on 127.0.0.1:" + port);
            while (true) {
                try (Socket phone = server.accept()) {
                    System.out.println("connected: " + phone.getRemoteSocketAddress());
                    String greeting = system + " 1.0";
                    phone.getOutputStream().write((greeting + "\n").getBytes(StandardCharsets.UTF_8));
                    System.out.println("sent greeting: " + greeting);
                    serve(phone.getInputStream());
                }
                System.out.println("disconnected");
            }
        }
    }

    /** Reads commands until the stream ends, printing each complete one as it arrives. */
    static void serve(InputStream in) throws Exception {
        byte[] pending = new byte[0];
        byte[] chunk = new byte[4096];
        for (int n = in.read(chunk); n != -1; n = in.read(chunk)) {
            byte[] joined = Arrays.copyOf(pending, pending.length + n);
            System.arraycopy(chunk, 0, joined, pending.length, n);
            int used = 0;
            for (int next = command(joined, used); next > used; next = command(joined, used))
                used = next;
            pending = Arrays.copyOfRange(joined, used, joined.length);
        }
    }

    /** Prints the command that starts at from and returns where the next one starts, or from if it is incomplete. */
    static int command(byte[] b, int from) {
        int left = b.length - from;
        String head = new String(b, from, Math.min(3, left), StandardCharsets.US_ASCII);
        if (head.equals("key") || head.equals("mos")) {
            if (left < 6)
                return from;
            int length = Integer.parseInt(new String(b, from + 3, 3, StandardCharsets.US_ASCII).trim());
            if (left < 6 + length)
                return from;
            System.out.println(head + " " + new String(b, from + 6, length, StandardCharsets.UTF_8));
            return from + 6 + length;
        }
        if (left < 3 && ("key".startsWith(head) || "mos".startsWith(head)))
            return from;
        for (int i = from; i < b.length; i++) {
            if (b[i] == '\n') {
                System.out.println(new String(b, from, i - from, StandardCharsets.UTF_8));
                return i + 1;
            }
        }
        return from;
    }
}
