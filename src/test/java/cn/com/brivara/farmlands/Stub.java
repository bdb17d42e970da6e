package cn.com.brivara.farmlands;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;

import stubserver.StubServer;

/** The stub server on the port that the farmlands.server property (set by surefire) names. */
public final class Stub {
    private static StubServer server;
    private static File files;

    private Stub() {
    }

    /** Stops the running stub server, if any, and starts one with the seed's state. */
    public static synchronized StubServer fresh() throws IOException {
        if (server != null) {
            server.stop();
        }
        server = new StubServer(URI.create(System.getProperty("farmlands.server")).getPort(),
                new File("stubs/stubserver/seed.json"), files());
        server.start();
        return server;
    }

    /** The folder the server serves download/<name> from. */
    public static synchronized File files() throws IOException {
        if (files == null) {
            files = Files.createTempDirectory("stub-files").toFile();
        }
        return files;
    }
}
