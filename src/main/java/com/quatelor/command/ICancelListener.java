package com.quatelor.command;

import java.util.List;

/**
 * Listener used to react to command cancellations.
 */
public interface ICancelListener {

    /**
     * @param finishedContainers Containers of the commands that finished after
     *                           they have been requested to be cancelled
     */
    void cancelFinished(List<? extends ICommandExecutionContainer<?, ?, ?>> finishedContainers);

}
