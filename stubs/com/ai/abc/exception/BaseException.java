/*
 * Stand-in for the maker's BaseException, which can't be had here: an unchecked exception with a
 * message.
 */
package com.ai.abc.exception;

public class BaseException extends RuntimeException {

    public BaseException(String message) {
        super(message);
    }
}
