/*
 * Unchecked exception with a message. getMessage returns the superclass message unchanged.
 */
package game.errors;

public class SaveException extends RuntimeException {
    public SaveException(String message) {
        super(message);
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }
}
