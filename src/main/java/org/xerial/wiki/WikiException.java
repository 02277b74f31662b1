/*
 * A checked error with a code, whose message reads like "SyntaxError: unknown plugin NoSuch".
 */
package org.xerial.wiki;

public class WikiException extends Exception {
    private static final long serialVersionUID = 1L;
    private final WikiErrorCode errorCode;

    public WikiException(WikiErrorCode errorCode, String message) {
        super(errorCode + ": " + message);
        this.errorCode = errorCode;
    }

    public WikiErrorCode getErrorCode() {
        return errorCode;
    }
}
