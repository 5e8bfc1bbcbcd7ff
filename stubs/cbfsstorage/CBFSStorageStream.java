// Stand-in for the CBFS Storage library, which no registry serves: a seekable stream over one
// file of a vault. Here a vault file is a plain file on disk, read through a
// RandomAccessFile, so reads, seeks and the length are real.
package cbfsstorage;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class CBFSStorageStream {

    private final String name;
    private RandomAccessFile file;

    CBFSStorageStream(String name, File source) throws CBFSStorageException {
        this.name = name;
        try {
            this.file = new RandomAccessFile(source, "r");
        } catch (IOException e) {
            throw new CBFSStorageException(name + ": " + e.getMessage(), e);
        }
    }

    /** Total size of the file in bytes. */
    public long getLength() throws CBFSStorageException {
        try {
            return open().length();
        } catch (IOException e) {
            throw new CBFSStorageException(name + ": " + e.getMessage(), e);
        }
    }

    /** Moves the read position to the given byte offset from the start. */
    public void setPosition(long position) throws CBFSStorageException {
        try {
            open().seek(position);
        } catch (IOException e) {
            throw new CBFSStorageException(name + ": " + e.getMessage(), e);
        }
    }

    /**
     * Reads up to count bytes from the current position and moves past them. The array holds
     * exactly the bytes read: shorter than count only at the end of the file.
     */
    public byte[] read(int count) throws CBFSStorageException {
        try {
            RandomAccessFile f = open();
            long left = f.length() - f.getFilePointer();
            int n = (int) Math.max(0, Math.min(count, left));
            byte[] data = new byte[n];
            f.readFully(data);
            return data;
        } catch (IOException e) {
            throw new CBFSStorageException(name + ": " + e.getMessage(), e);
        }
    }

    /** Closes the stream; closing twice does nothing. */
    public void close() throws IOException {
        if (file == null) {
            return;
        }
        try {
            file.close();
        } finally {
            file = null;
        }
    }

    private RandomAccessFile open() throws CBFSStorageException {
        if (file == null) {
            throw new CBFSStorageException(name + ": stream is closed");
        }
        return file;
    }
}
