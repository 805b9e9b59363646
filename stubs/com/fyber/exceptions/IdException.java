// Small replacement (written from its callers) for the Fyber SDK exception for an app id that cannot be used.
package com.fyber.exceptions;

public class IdException extends Exception {
    public IdException(String message) {
        super(message);
    }
}
