/*
 * Runs DownLoadManagerToos against a local HTTP server that serves 300,000 seeded random bytes and
 * honours Range requests. The cases are a full download, a download stopped from its own progress
 * callback and then resumed from the offset saved in DownLoadSPUtils, and a download from a closed
 * port. Recorder collects the callbacks as a string of event names and a list of percents. The
 * assertions run as soon as downloadFile returns, so the tests expect it to have finished and
 * reported by then.
 */
package com.example.httplibrary.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class DownLoadManagerToosTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final byte[] content = new byte[300_000];
    private HttpServer server;
    private String url;
    private final Context context = RuntimeEnvironment.getApplication();
    private final DownLoadManagerToos manager = DownLoadManagerToos.getInstance();

    /** What the manager reported; it stops itself at stopAt percent when that is set. */
    private class Recorder implements DownLoadCallBack {
        final List<Integer> progress = new ArrayList<>();
        String events = "";
        /**
         * 101 is above any percent, so by default the recorder never stops the download.
         */
        int stopAt = 101;

        public void onCompleted() { events += "completed "; }

        public void onError(String error) { events += "error "; }

        public void onProgress(int percent) {
            progress.add(percent);
            // Setting the manager's stop flag from inside onProgress is expected to end the run
            // with onStop instead of onCompleted.
            if (percent >= stopAt) {
                manager.setStop(true);
            }
        }

        public void onStop() { events += "stopped "; }
    }

    /** Serves content, honouring "Range: bytes=from-" and "bytes=from-to". */
    @Before
    public void serve() throws Exception {
        // Seed 7 gives the same bytes on every run, so a failure repeats.
        new Random(7).nextBytes(content);
        // Port 0 lets the system pick a free port, which is read back to build url.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/file.bin", exchange -> {
            // substring(6) drops "bytes=", and split with limit -1 keeps the empty end of
            // "bytes=1000-", so range[1] is "". The reply then runs to the last byte: 1000 to
            // 299999, 299000 bytes.
            String[] range = exchange.getRequestHeaders().getFirst("Range").substring(6).split("-", -1);
            int from = Integer.parseInt(range[0]);
            // An end beyond the file is cut to its last byte.
            int to = range[1].isEmpty() ? content.length - 1 : Math.min(Integer.parseInt(range[1]), content.length - 1);
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + content.length);
            exchange.sendResponseHeaders(206, to - from + 1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(content, from, to - from + 1);
            }
        });
        server.start();
        url = "http://localhost:" + server.getAddress().getPort() + "/file.bin";
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private Recorder download(long from, Recorder recorder) {
        manager.downloadFile(context, from, url, "file.bin", folder.getRoot().getPath(), recorder);
        return recorder;
    }

    @Test
    public void downloadsTheWholeFileWithRisingProgress() throws Exception {
        Recorder recorder = download(0, new Recorder());
        assertEquals("completed ", recorder.events);
        assertEquals(100, (int) recorder.progress.get(recorder.progress.size() - 1));
        for (int i = 1; i < recorder.progress.size(); i++) {
            assertTrue(recorder.progress.get(i) > recorder.progress.get(i - 1));
        }
        assertArrayEquals(content, Files.readAllBytes(new File(folder.getRoot(), "file.bin").toPath()));
        // After a full download, the saved offset equals the file length.
        assertEquals((long) content.length, DownLoadSPUtils.get(context, url, 0L));
    }

    @Test
    public void stoppedDownloadResumesFromTheSavedOffset() throws Exception {
        Recorder first = new Recorder();
        first.stopAt = 30;
        download(0, first);
        assertEquals("stopped ", first.events);
        long offset = (Long) DownLoadSPUtils.get(context, url, 0L);
        assertTrue(offset > 0 && offset < content.length);

        Recorder rest = download(offset, new Recorder());
        assertEquals("completed ", rest.events);
        // The resumed run starts from the saved offset, so its first percent is at least the 30
        // where the first run stopped, not 0.
        assertTrue(rest.progress.get(0) >= 30);
        assertArrayEquals(content, Files.readAllBytes(new File(folder.getRoot(), "file.bin").toPath()));
    }

    @Test
    public void unreachableServerIsAnError() {
        // Nothing is expected to listen on port 1, so the manager must report onError and nothing
        // else.
        url = "http://localhost:1/file.bin";
        assertEquals("error ", download(0, new Recorder()).events);
    }
}
