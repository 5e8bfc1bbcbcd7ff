package com.weldelio.antargyan.Activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.weldelio.antargyan.ModuleDownload.DownloadAdapter2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** HTML content (type 5) is served from the downloaded vault by the local server that the content list starts. */
@RunWith(RobolectricTestRunner.class)
public class VaultHttpServer2Test {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void servesTheVaultFilesAndAnswers404ForOthers() throws Exception {
        // the downloaded vault (a folder here) holding its root data and the page p
        byte[] html = "<html><body>Lesson one</body></html>".getBytes(StandardCharsets.UTF_8);
        File vault = tmp.newFolder("lesson.html");
        new File(vault, ".rootdata").createNewFile();
        Files.write(new File(vault, "p").toPath(), html);

        // as DownloadClickListener / DownloadAdapter2.startServer do for a downloaded HTML item
        DownloadAdapter2.currentToken = new File(tmp.getRoot(), "lesson.html").getPath();
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        VaultHttpServer2 server = new VaultHttpServer2(port);
        server.start();
        try {
            HttpURLConnection ok = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/p").openConnection();
            assertEquals(200, ok.getResponseCode());
            assertArrayEquals(html, readAll(ok.getInputStream()));

            HttpURLConnection missing = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/q").openConnection();
            assertEquals(404, missing.getResponseCode());
        } finally {
            server.stop();
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        in.close();
        return out.toByteArray();
    }
}
