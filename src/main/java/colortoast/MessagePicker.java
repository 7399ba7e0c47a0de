/*
 * Picks fallback toast text by kind: 1 gives "Done", and any other value, including 0 or a
 * negative, gives the error text.
 */
package colortoast;

/**
 * The text that a colour toast shows when its caller gives none: kind 1 is the success toast.
 */
public final class MessagePicker {

    private MessagePicker() {
    }

    public static String getMessage(int kind) {
        return kind == 1 ? "Done" : "Something went wrong";
    }
}
