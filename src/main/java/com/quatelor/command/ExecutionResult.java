/*
 * Plain holder whose package-private fields the pipe writes; a command cancelled while running can
 * end up both canceled and completed.
 */
package com.quatelor.command;

/**
 * Result of a command, filled in by its pipe.
 */
public class ExecutionResult implements IExecutionResult {

    boolean canceled;
    boolean completed;
    CommandExecutionException error;

    @Override
    public boolean wasCanceled() {
        return canceled;
    }

    @Override
    public boolean isCompleted() {
        return completed;
    }

    @Override
    public CommandExecutionException getError() {
        return error;
    }
}
