/*
 * Checked exception that carries a request failure's message and, when there is one, its cause.
 */
package com.viterbi.common.entitys;

/** A failed request: an I/O error, an unreadable answer or a non-2xx status. */
public class APIException extends Exception {
    public APIException(String message, Throwable cause) {
        super(message, cause);
    }
}
