/*
 * Serves bytes from a CBFSStorageStream to ExoPlayer as a DataSource. open turns a DataSpec into a
 * start position and a count of remaining bytes, checked against the stream length. Each read then
 * seeks the stream to the current position, pulls up to the remaining count into an internal
 * buffer and copies it out, advancing position and shrinking remaining. open must run before read,
 * since read relies on the values open sets.
 */
package com.weldelio.antargyan.crypto;

import android.net.Uri;

import cbfsstorage.CBFSStorageStream;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.weldelio.antargyan.Models.BookInfo;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.labels.DebugLabels;

import java.io.IOException;

public class CbfsDataSource implements DataSource {

    public CBFSStorageStream stream;
    public byte[] buffer;
    public long length;
    /**
     * position is the next stream offset to read and remaining the bytes still allowed for the
     * open DataSpec; both are held as int.
     */
    public int remaining, position;
    private Uri uri;
    public CbfsDataSource(long length, CBFSStorageStream stream){
        this.length = length;
        this.stream = stream;
    }
    public CbfsDataSource(CBFSStorageStream stream, Uri uri){
        this.stream = stream;
        this.uri = uri;
        // If getLength throws, length stays 0, and every later open then throws because no range
        // fits.
        try {
            this.length = stream.getLength();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void addTransferListener(TransferListener transferListener) {
        //not Implemented
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        position = (int)dataSpec.position;
        // Example: length 1000 and a DataSpec at position 200 with unset length gives remaining
        // 800; an explicit length of 900 instead gives 200 + 900 = 1100, past the end, so the
        // check below throws.
        remaining = (int) (dataSpec.length == C.LENGTH_UNSET ? length - dataSpec.position : dataSpec.length);
        if (remaining <= 0 || position + remaining > length) {
            throw new IOException(BookInfo.decode("")
                    + position + DebugLabels.decode("")
                    + dataSpec.length + BookInfo.decode(""
            )+ length);
        }
        return remaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (readLength == 0) {
            return 0;
        } else if (remaining == 0) {
            return C.RESULT_END_OF_INPUT;
        }

        // Example: readLength 4096 with 800 remaining fetches 800 bytes, leaves remaining at 0,
        // and the next call returns END_OF_INPUT.
        int bytesRead = Math.min(readLength, remaining);
        try {
            // Seeking on every call makes each read start at this source's own position, whatever
            // offset the stream was left at.
            stream.setPosition(position);
            this.buffer = stream.read(bytesRead);
        }catch (Exception e){
            throw new IOException(e);
        }
        System.arraycopy(this.buffer, 0, buffer, offset, bytesRead);
        position += bytesRead;
        remaining -= bytesRead;
        return bytesRead;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws IOException {
        // Only the Uri is cleared; the stream, position and remaining keep their values.
        uri = null;
    }
}
