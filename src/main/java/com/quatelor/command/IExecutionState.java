package com.quatelor.command;

/**
 * Representation of the execution state of a command.
 *
 *
 * @param <T>
 *            Some enum type for special states like cancelled, queued...
 */
@SuppressWarnings("javadoc")
public interface IExecutionState<T> extends Comparable<T> {

    /**
     * @return If the command is queued and will be executed eventually, but
     *         isn't yet
     */
    boolean isQueued();

    /**
     * @return If the command is handled - this state also applies to finished
     *         and cancelled commands.
     */
    boolean isExecuting();

    /**
     * @return If the command execution is completed, but command resources are
     *         still in use.
     */
    boolean isFinished();

    /**
     * @return If the command is done executing and it's cleanup code has
     *         finished.
     */
    boolean isFinalized();
}
