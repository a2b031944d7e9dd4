package com.quatelor.command;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Objects of this type contain the state, result and source command of an
 * executed command.
 *
 *
 * @param <T>
 *            Type of the Command that was executed
 * @param <R>
 *            Type of the result of the execution
 * @param <S>
 *            Type of the state of the execution
 */
public interface ICommandExecutionContainer<T extends ICommand<T, ?>, R extends IExecutionResult, S extends IExecutionState<?>> {

    /**
     * Attempt to cancel the command.
     * 
     * Note: A command can not be stopped mid-execution, so the not cancellable
     * state of a command is valid.
     */
    void cancel();

    /**
     * Blocking method that does not return until the command is completed or
     * cancelled.
     */
    void awaitFinished();

    /**
     * Blocking method that does not return until the command is completed or
     * cancelled or a timeout occurs.
     * 
     * @param timeout
     *            Maximum time to wait
     * @param unit
     *            {@link TimeUnit} of the timeout value
     * @throws TimeoutException
     *             If the timeout occurs before the command is finished or
     *             cancelled
     */
    void awaitFinished(long timeout, TimeUnit unit) throws TimeoutException;

    /**
     * Blocking method that does not return until the command is finalized.
     */
    R awaitFinalized();

    /**
     * Blocking method that does not return until the command is finalized or a
     * timeout occurs.
     * 
     * @param timeout
     *            Maximum time to wait
     * @param unit
     *            {@link TimeUnit} of the timeout value
     * @throws TimeoutException
     *             If the timeout occurs before the command is finalized
     */
    R awaitFinalized(long timeout, TimeUnit unit) throws TimeoutException;

    /**
     * @return the command that can be executed
     */
    @SuppressWarnings("javadoc")
    T getCommand();

    /**
     * @return State of the execution
     */
    @SuppressWarnings("javadoc")
    S getState();

    /**
     * @return Result object that is filled when the command is finished
     *         executing
     */
    @SuppressWarnings("javadoc")
    R getResult();
}
