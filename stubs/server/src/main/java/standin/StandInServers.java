package standin;

import java.util.concurrent.CountDownLatch;

/**
 * Starts the stand-ins for the app's two servers in one process: the REST backend (RestServer,
 * for https://backend.example/api/) and the socket.io server (SocketServer), sharing one
 * in-memory Store. Ports come from the arguments "REST_PORT SOCKET_PORT" or the system properties
 * rest.port and socket.port (defaults 8080 and 8081); the address from host (default 127.0.0.1).
 * Prints the two URLs the app is to use, then runs until stopped.
 */
public final class StandInServers {

    public static void main(String[] args) throws Exception {
        String host = System.getProperty("host", "127.0.0.1");
        int restPort = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("rest.port", "8080"));
        int socketPort = Integer.parseInt(args.length > 1 ? args[1] : System.getProperty("socket.port", "8081"));
        String base = "http://" + host + ":" + restPort;

        Store store = new Store(base);
        RestServer rest = new RestServer(store, new Jwt());
        SocketServer socket = new SocketServer(store);
        rest.start(host, restPort);
        socket.start(host, socketPort);

        CountDownLatch stopped = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            socket.stop();
            rest.stop();
            stopped.countDown();
        }));
        System.out.println("REST stand-in:   " + base + "/api/  (port " + restPort + ")");
        System.out.println("Socket stand-in: http://" + host + ":" + socketPort + "  (port " + socketPort + ")");
        System.out.flush();
        stopped.await();
    }
}
