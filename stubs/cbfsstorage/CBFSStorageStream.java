// Stand-in for the CBFS Storage library, which no registry serves: a seekable stream over one
// file of a vault. Here a vault file is a plain file on disk, read and written through a
// RandomAccessFile, so reads, seeks and the length are real.
package cbfsstorage;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class CBFSStorageStream {

    static final int ERROR_IO = 5;
    static final int ERROR_CLOSED = 6;

    private final String name;
    private RandomAccessFile file;

    CBFSStorageStream(String name, File source, boolean writeEnabled) throws CBFSStorageException {
        this.name = name;
        try {
            this.file = new RandomAccessFile(source, writeEnabled ? "rw" : "r");
        } catch (IOException e) {
            throw new CBFSStorageException(ERROR_IO, name + ": " + e.getMessage(), e);
        }
    }

    /** Total size of the file in bytes. */
    public long getLength() throws CBFSStorageException {
        try {
            return open().length();
        } catch (IOException e) {
            throw new CBFSStorageException(ERROR_IO, name + ": " + e.getMessage(), e);
        }
    }

    public long getPosition() throws CBFSStorageException {
        try {
            return open().getFilePointer();
        } catch (IOException e) {
            throw new CBFSStorageException(ERROR_IO, name + ": " + e.getMessage(), e);
        }
    }

    /** Moves the read/write position to the given byte offset from the start. */
    public void setPosition(long position) throws CBFSStorageException {
        try {
            open().seek(position);
        } catch (IOException e) {
            throw new CBFSStorageException(ERROR_IO, name + ": " + e.getMessage(), e);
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
            throw new CBFSStorageException(ERROR_IO, name + ": " + e.getMessage(), e);
        }
    }

    /** Writes the bytes at the current position (the file must be opened write-enabled). */
    public void write(byte[] data) throws CBFSStorageException {
        try {
            open().write(data);
        } catch (IOException e) {
            throw new CBFSStorageException(ERROR_IO, name + ": " + e.getMessage(), e);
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
            throw new CBFSStorageException(ERROR_CLOSED, name + ": stream is closed");
        }
        return file;
    }
}
