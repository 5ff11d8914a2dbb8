package tsm.sdk.core.card;

/**
 * Stand-in for the Xiaomi TSM SDK (no registry serves it): the result of a card operation.
 */
public class OperationResult {
    public final int code;
    public final String message;

    public OperationResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
