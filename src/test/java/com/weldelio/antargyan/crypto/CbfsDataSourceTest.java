package com.weldelio.antargyan.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.net.Uri;

import cbfsstorage.CBFSStorageStream;
import cbfsstorage.Cbvault;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The players feed ExoPlayer from a vault file through CbfsDataSource; it must hand over the file's bytes. */
@RunWith(RobolectricTestRunner.class)
public class CbfsDataSourceTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** A vault (a folder here) holding the file v/media.mp4. */
    private CBFSStorageStream vaultFile(byte[] data) throws Exception {
        File folder = tmp.newFolder("media.vault");
        new File(folder, "v").mkdir();
        Files.write(new File(folder, "v/media.mp4").toPath(), data);
        Cbvault vault = new Cbvault();
        vault.setVaultFile(folder.getPath());
        vault.openVault(Cbvault.OM_OPEN_EXISTING);
        return vault.openFile("v/media.mp4", Cbvault.OM_OPEN_EXISTING, true, false, "");
    }

    @Test
    public void readsTheFileFromTheRequestedPositionToItsEnd() throws Exception {
        byte[] data = new byte[5000];
        for (int i = 0; i < data.length; i++) data[i] = (byte) (i * 7);
        CbfsDataSource source = new CbfsDataSource(vaultFile(data), Uri.parse("cbfs://media"));

        assertEquals(3000, source.open(new DataSpec(Uri.parse("cbfs://media"), 2000, C.LENGTH_UNSET)));
        byte[] got = new byte[3000];
        int n = 0;
        for (int r; (r = source.read(got, n, 1024)) != C.RESULT_END_OF_INPUT; ) n += r;
        assertEquals(3000, n);
        assertArrayEquals(Arrays.copyOfRange(data, 2000, 5000), got);
    }

    @Test
    public void refusesARangeBeyondTheFile() throws Exception {
        CbfsDataSource source = new CbfsDataSource(vaultFile(new byte[100]), Uri.parse("cbfs://media"));
        assertThrows(IOException.class, () -> source.open(new DataSpec(Uri.parse("cbfs://media"), 50, 60)));
        assertThrows(IOException.class, () -> source.open(new DataSpec(Uri.parse("cbfs://media"), 100, C.LENGTH_UNSET)));
    }

    @Test
    public void aFailedStorageReadIsAnErrorAndNotTheLastChunkAgain() throws Exception {
        CBFSStorageStream stream = vaultFile(new byte[] {1, 2, 3, 4, 5, 6, 7, 8});
        CbfsDataSource source = new CbfsDataSource(stream, Uri.parse("cbfs://media"));
        source.open(new DataSpec(Uri.parse("cbfs://media")));
        byte[] chunk = new byte[4];
        source.read(chunk, 0, 4);
        assertArrayEquals(new byte[] {1, 2, 3, 4}, chunk);

        stream.close();   // the storage can no longer be read
        assertThrows(IOException.class, () -> source.read(chunk, 0, 4));
    }
}
