/*
 * Unchecked exception that wraps a cause, a message, or both, so callers need not declare it.
 */
package unnamed;

public class AppException extends RuntimeException {
    public AppException(Exception cause) {
        super(cause);
    }

    public AppException(String message) {
        super(message);
    }

    public AppException(String message, Exception cause) {
        super(message, cause);
    }
}
