/*
 * States in the order a command reaches them; the container's waits compare by this order.
 */
package com.quatelor.command;

/**
 * States that a command passes through in a pipe, in their order.
 */
public enum ExecutionState implements IExecutionState<ExecutionState> {
    QUEUED, EXECUTING, FINISHED, FINALIZED;

    @Override
    public boolean isQueued() {
        return this == QUEUED;
    }

    @Override
    public boolean isExecuting() {
        // True for EXECUTING and every later state, so a finished command also counts as
        // executing.
        return compareTo(EXECUTING) >= 0;
    }

    @Override
    public boolean isFinished() {
        return compareTo(FINISHED) >= 0;
    }

    @Override
    public boolean isFinalized() {
        return this == FINALIZED;
    }
}
