package com.quatelor.command;

/**
 * Listener that is notified when the state of a command throughout it's
 * execution changes.
 */
@SuppressWarnings("javadoc")
public interface ICommandStateListener {

    /**
     * @param sender
     *            Container that changed
     * @param execInfo
     *            New execution information of the container
     */
    void onStateChanged(ICommandExecutionContainer<?, ?, ?> sender, IExecutionState<?> execInfo);
}
