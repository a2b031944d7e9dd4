package com.quatelor.command;

import java.util.List;

/**
 * Interface to execute command objects.
 */
@SuppressWarnings("javadoc")
public interface ICommandPipe {

    /**
     *
     * @param <T>
     *            Subtype of ICommand
     * @param <E>
     *            Subtype of ICommandExecutionContainer
     * @param command
     *            Command to be executed
     * @return If the command can be handled by this ICommandPipe
     */
    <T extends ICommand<T, E>, E extends ICommandExecutionContainer<T, ?, ?>> boolean canExecute(
            T command);

    /**
     * Parameters as used in {@link ICommandPipe#canExecute(ICommand)}
     */
    <T extends ICommand<T, E>, E extends ICommandExecutionContainer<T, ?, ?>> E executeAsync(
            T command);

    /**
     * Parameters as used in {@link ICommandPipe#canExecute(ICommand)}
     */
    <T extends ICommand<T, E>, E extends ICommandExecutionContainer<T, ?, ?>> E execute(
            T command);

    /**
     *
     * @return List of containers that were scheduled to be executed. The
     *         collection of active containers is also included.
     */
    List<ICommandExecutionContainer<?, ?, ?>> getAll();

    /**
     * @return Currently active container or null if no command is executed
     */
    ICommandExecutionContainer<?, ?, ?> getActive();

    /**
     *
     * @param container
     *            Command that should be cancelled
     */
    void cancelAsync(ICommandExecutionContainer<?, ?, ?> container);

    /**
     *
     * @param container
     *            Command that should be cancelled
     * @param listener
     *            Listener that will be notified when the provided command has
     *            been cancelled or finished executing
     */
    void cancelAsync(ICommandExecutionContainer<?, ?, ?> container, ICancelListener listener);

    /**
     * Asynchronously trigger cancelling of all commands handled by this
     * ICommandPipe. The ICancelListener will be notified when all commands have
     * been cancelled or are finished executing.
     *
     * @param listener
     *            Listener that will be notified when the provided command has
     *            been cancelled or finished executing
     */
    void cancelAllAsync(ICancelListener listener);

    /**
     * Trigger cancelling of all commands handled by this ICommandPipe.
     */
    void cancelAllAsync();

    /**
     * Blocking method. Returns when all handled commands have been cancelled or
     * are finished executing.
     */
    void cancelAll();

    /**
     *
     * @param listener
     *            {@link ICommandStateListener} that is notified when registered
     *            input states are available
     */
    void addStateListener(ICommandStateListener listener);

    /**
     *
     * @param listener
     *            {@link ICommandStateListener} that should be removed
     */
    void removeStateListener(ICommandStateListener listener);
}
