/*
 * Drives DownloadTask against an Upstream on loopback. A listener turns each callback into a
 * string in a shared list, and the tests check the order of progress, success and error events.
 * The first test downloads a 10000-byte body, then stops the server and starts a second download
 * to see it fail. The second test asks for a path with no body, which the server answers with 404.
 */
package com.sy.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.download2.DownloadTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A file download on the loopback server's pool, with its progress, and its failure.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DownloadTaskTest {

    /**
     * Records progress as "progress N", success as "done " plus the file name, and any error as
     * just "error", so tests can compare whole lists or look for one entry.
     */
    static DownloadTask.DownloadListener recorder(List<String> events) {
        return new DownloadTask.DownloadListener() {
            @Override public void onProgress(int progress) { events.add("progress " + progress); }
            @Override public void onSuccess(File file) { events.add("done " + file.getName()); }
            @Override public void onError(String msg) { events.add("error"); }
        };
    }

    @Test
    public void downloadsWithProgressAndReportsFailure() throws IOException {
        Upstream upstream = new Upstream();
        upstream.bodies.put("/d/file.bin", "x".repeat(10000));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "file.bin");
        // Copy-on-write because the task calls the listener on another thread while the test
        // thread polls the list.
        List<String> events = new CopyOnWriteArrayList<>();
        DownloadTask.create(upstream.url("/d/file.bin"), file, recorder(events)).start();
        Upstream.await(() -> events.contains("done file.bin"));
        // The first event must be a progress report. substring(9) cuts off "progress " to leave
        // its number, which must be at most 40, so progress arrives in more than one step.
        assertTrue(Integer.parseInt(events.get(0).substring(9)) <= 40);
        // The event just before "done file.bin" is the final progress report of 100.
        assertEquals("progress 100", events.get(events.size() - 2));
        assertEquals(10000, Files.size(file.toPath()));

        // With the upstream stopped, the second download cannot connect, so only its error
        // callback is awaited.
        upstream.stop();
        List<String> failed = new CopyOnWriteArrayList<>();
        DownloadTask.create(upstream.url("/d/file.bin"), new File(file.getParent(), "gone.bin"), recorder(failed)).start();
        Upstream.await(() -> failed.contains("error"));
    }

    @Test
    public void reportsAnErrorStatusAsFailure() throws IOException {
        Upstream upstream = new Upstream();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.bin");
        List<String> events = new CopyOnWriteArrayList<>();
        DownloadTask.create(upstream.url("/d/missing.bin"), file, recorder(events)).start();
        // Waiting for either outcome lets a wrongful success fail the assertion below rather than
        // time out; that assertion also requires that no progress was reported.
        Upstream.await(() -> events.contains("error") || events.contains("done missing.bin"));
        upstream.stop();
        assertEquals(List.of("error"), events);
    }
}
