// Stand-in for the CBFS Storage library, which no registry serves: the error its vault and
// stream calls raise (vault not found, wrong mode, missing file or tag, I/O failure).
package cbfsstorage;

public class CBFSStorageException extends Exception {

    public CBFSStorageException(String message) {
        super(message);
    }

    public CBFSStorageException(String message, Throwable cause) {
        super(message, cause);
    }
}
