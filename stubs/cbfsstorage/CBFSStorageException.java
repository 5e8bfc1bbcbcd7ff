// Stand-in for the CBFS Storage library, which no registry serves: the error its vault and
// stream calls raise (vault not found, wrong mode, missing file or tag, I/O failure).
package cbfsstorage;

public class CBFSStorageException extends Exception {

    private final int code;

    public CBFSStorageException(int code, String message) {
        super(message);
        this.code = code;
    }

    public CBFSStorageException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
