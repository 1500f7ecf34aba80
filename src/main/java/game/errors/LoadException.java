/*
 * Unchecked exception with a message. getMessage returns the superclass message unchanged.
 */
package game.errors;

public class LoadException extends RuntimeException {
    public LoadException(String message) {
        super(message);
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }
}
