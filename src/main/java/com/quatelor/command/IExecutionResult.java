package com.quatelor.command;

/**
 * Result of a finished command.
 */
@SuppressWarnings("javadoc")
public interface IExecutionResult {

    /**
     * @return If the command was cancelled. The command could also be completed
     *         - so it is recommended to always check old fashioned with
     *         <code>getError() == null</code> for success.
     */
    boolean wasCanceled();

    /**
     * @return If real state of the command finished because of completion -
     *         this being false only indicates the command was cancelled or
     *         failed in some other way.
     */
    boolean isCompleted();

    /**
     * @return Exception thrown by the command. An {@link CommandExecutionException} that occurs without
     * the command being active at all will have a parent set with the cause.
     */
    CommandExecutionException getError();
}
