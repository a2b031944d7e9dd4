/*
 * Checked exception stored as the error of a failed or cancelled command, optionally wrapping its
 * cause.
 */
package com.quatelor.command;

/**
 * Error that the result of a failed or cancelled command carries.
 */
public class CommandExecutionException extends Exception {

    public CommandExecutionException(String message) {
        super(message);
    }

    public CommandExecutionException(String message, Throwable cause) {
        super(message, cause);
    }
}
