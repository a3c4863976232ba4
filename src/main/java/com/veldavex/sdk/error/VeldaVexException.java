/*
 * Checked SDK error that carries only a message, with no cause.
 */
package com.veldavex.sdk.error;

public class VeldaVexException extends Exception {

    public VeldaVexException(String message) {
        super(message);
    }
}
