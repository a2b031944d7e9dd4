/*
 * Holds one queued command together with its result and current state, and lets other threads
 * block until that state reaches a given point. The owning pipe moves the state forward through
 * setState. Every await variant funnels into one timed wait on the container's own monitor, and
 * cancel hands the container back to its pipe.
 */
package com.quatelor.command;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Command queued in a {@link CommandPipe}, with its state and result.
 *
 * @param <T>
 *            Type of the command
 */
public class CommandExecutionContainer<T extends ICommand<T, ?>>
        implements ICommandExecutionContainer<T, ExecutionResult, ExecutionState> {

    private final T command;
    private final CommandPipe pipe;
    private final ExecutionResult result = new ExecutionResult();
    private ExecutionState state = ExecutionState.QUEUED;

    CommandExecutionContainer(T command, CommandPipe pipe) {
        this.command = command;
        this.pipe = pipe;
    }

    @Override
    public void cancel() {
        pipe.cancelAsync(this);
    }

    @Override
    public void awaitFinished() {
        // Long.MAX_VALUE overflows when added to nanoTime in await, but the later subtraction
        // wraps back, so the time left stays near Long.MAX_VALUE and the wait is in effect
        // unbounded.
        await(ExecutionState.FINISHED, Long.MAX_VALUE);
    }

    @Override
    public void awaitFinished(long timeout, TimeUnit unit) throws TimeoutException {
        if (!await(ExecutionState.FINISHED, unit.toNanos(timeout))) {
            throw new TimeoutException();
        }
    }

    @Override
    public ExecutionResult awaitFinalized() {
        await(ExecutionState.FINALIZED, Long.MAX_VALUE);
        return result;
    }

    @Override
    public ExecutionResult awaitFinalized(long timeout, TimeUnit unit) throws TimeoutException {
        if (!await(ExecutionState.FINALIZED, unit.toNanos(timeout))) {
            throw new TimeoutException();
        }
        return result;
    }

    /**
     * Waits, through interrupts, until the state reaches the target; false when the time runs out
     * first.
     */
    private synchronized boolean await(ExecutionState target, long nanos) {
        long deadline = System.nanoTime() + nanos;
        boolean interrupted = false;
        try {
            // Relies on the enum order, so waiting for FINISHED also returns once the state is
            // FINALIZED.
            while (state.compareTo(target) < 0) {
                long left = deadline - System.nanoTime();
                if (left <= 0) {
                    return false;
                }
                try {
                    TimeUnit.NANOSECONDS.timedWait(this, left);
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
            return true;
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Sets the state, tells the listeners and then wakes those that wait for it.
     */
    synchronized void setState(ExecutionState state, Iterable<ICommandStateListener> listeners) {
        this.state = state;
        // Listeners run on the caller's thread while this monitor is held, and waiters are woken
        // only afterwards, so a thread returning from await has all listener calls for that state
        // behind it.
        listeners.forEach(listener -> listener.onStateChanged(this, state));
        notifyAll();
    }

    @Override
    public T getCommand() {
        return command;
    }

    @Override
    public synchronized ExecutionState getState() {
        return state;
    }

    @Override
    public ExecutionResult getResult() {
        return result;
    }
}
