/*
 * Runs queued commands one at a time on a daemon worker thread started by the constructor.
 * executeAsync wraps each command in a container and appends it to a FIFO queue, and the worker
 * moves each one through EXECUTING, FINISHED and FINALIZED. The queue and the active slot are
 * guarded by the pipe's own monitor, which also wakes the worker. Cancelling never stops a running
 * command; it only flags it, while queued commands are dropped and finalized on the caller's
 * thread.
 */
package com.quatelor.command;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Pipe that runs its commands one at a time, in the order given, on a daemon thread of its own.
 */
public abstract class CommandPipe implements ICommandPipe {

    private final Queue<CommandExecutionContainer<?>> queue = new ArrayDeque<>();
    private final List<ICommandStateListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Container the worker is running, or null between commands; set and cleared under the pipe's
     * monitor so getAll and cancel see it consistent with the queue.
     */
    private CommandExecutionContainer<?> active;

    protected CommandPipe() {
        Thread worker = new Thread(this::work);
        worker.setDaemon(true);
        worker.start();
    }

    /**
     * Performs one command; an exception thrown here becomes the error of its result.
     */
    protected abstract void run(ICommand<?, ?> command) throws Exception;

    /**
     * Frees what a finished command still uses, before it is finalized; empty by default.
     */
    protected void cleanup(ICommand<?, ?> command) {
    }

    private void work() {
        try {
            while (true) {
                CommandExecutionContainer<?> container;
                synchronized (this) {
                    while (queue.isEmpty()) {
                        wait();
                    }
                    container = active = queue.remove();
                }
                // States are set outside the pipe's monitor, so slow listeners or a long run never
                // block executeAsync, getAll or cancel.
                container.setState(ExecutionState.EXECUTING, listeners);
                ExecutionResult result = container.getResult();
                try {
                    run(container.getCommand());
                    result.completed = true;
                } catch (CommandExecutionException e) {
                    result.error = e;
                } catch (Exception e) {
                    result.error = new CommandExecutionException(e.toString(), e);
                }
                synchronized (this) {
                    // Cleared before FINISHED is reported, so anyone woken by FINISHED already
                    // sees getActive return null.
                    active = null;
                }
                container.setState(ExecutionState.FINISHED, listeners);
                // cleanup runs between FINISHED and FINALIZED, so awaitFinished can return before
                // it ends while awaitFinalized cannot.
                cleanup(container.getCommand());
                container.setState(ExecutionState.FINALIZED, listeners);
            }
        } catch (InterruptedException e) {
            // nothing interrupts this thread; were it interrupted, it would end here
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ICommand<T, E>, E extends ICommandExecutionContainer<T, ?, ?>> E executeAsync(
            T command) {
        // A refused command throws before a container exists, so it is never queued and no state
        // is reported for it.
        if (!canExecute(command)) {
            throw new IllegalArgumentException("Cannot execute " + command.getDescription());
        }
        CommandExecutionContainer<T> container = new CommandExecutionContainer<>(command, this);
        synchronized (this) {
            queue.add(container);
            notifyAll();
        }
        return (E) container;
    }

    @Override
    public <T extends ICommand<T, E>, E extends ICommandExecutionContainer<T, ?, ?>> E execute(
            T command) {
        E container = executeAsync(command);
        container.awaitFinalized();
        return container;
    }

    @Override
    public synchronized List<ICommandExecutionContainer<?, ?, ?>> getAll() {
        List<ICommandExecutionContainer<?, ?, ?>> all = new ArrayList<>();
        if (active != null) {
            all.add(active);
        }
        all.addAll(queue);
        return all;
    }

    @Override
    public synchronized ICommandExecutionContainer<?, ?, ?> getActive() {
        return active;
    }

    /**
     * Marks the active container as cancelled, and takes queued ones out of the queue and
     * finishes them; finished containers stay as they are.
     */
    private List<ICommandExecutionContainer<?, ?, ?>> cancel(
            List<ICommandExecutionContainer<?, ?, ?>> containers) {
        for (ICommandExecutionContainer<?, ?, ?> container : containers) {
            synchronized (this) {
                // The running command is only flagged; it is not in the queue, so the remove below
                // fails and it goes on to finish normally.
                if (container == active) {
                    active.getResult().canceled = true;
                }
                // Removing under the monitor settles the race with the worker: whoever takes the
                // container from the queue first owns it; finished containers are in neither place
                // and are skipped.
                if (!queue.remove(container)) {
                    continue;
                }
            }
            CommandExecutionContainer<?> queued = (CommandExecutionContainer<?>) container;
            queued.getResult().canceled = true;
            queued.getResult().error = new CommandExecutionException(
                    "Cancelled before execution", new CancellationException());
            // Queued commands go straight to FINISHED and FINALIZED on the caller's thread,
            // without EXECUTING and without cleanup.
            queued.setState(ExecutionState.FINISHED, listeners);
            queued.setState(ExecutionState.FINALIZED, listeners);
        }
        return containers;
    }

    /**
     * Calls the listener from another thread once all the containers are finished.
     */
    private static void notifyWhenFinished(List<ICommandExecutionContainer<?, ?, ?>> containers,
            ICancelListener listener) {
        new Thread(() -> {
            // Waits for FINISHED, not FINALIZED, then calls the listener on this new thread with
            // the same list.
            containers.forEach(ICommandExecutionContainer::awaitFinished);
            listener.cancelFinished(containers);
        }).start();
    }

    @Override
    public void cancelAsync(ICommandExecutionContainer<?, ?, ?> container) {
        cancel(List.of(container));
    }

    @Override
    public void cancelAsync(ICommandExecutionContainer<?, ?, ?> container, ICancelListener listener) {
        notifyWhenFinished(cancel(List.of(container)), listener);
    }

    @Override
    public void cancelAllAsync(ICancelListener listener) {
        notifyWhenFinished(cancel(getAll()), listener);
    }

    @Override
    public void cancelAllAsync() {
        cancel(getAll());
    }

    @Override
    public void cancelAll() {
        // Blocks until every container in the snapshot is finished, which for the active one means
        // until its run returns.
        cancel(getAll()).forEach(ICommandExecutionContainer::awaitFinished);
    }

    @Override
    public void addStateListener(ICommandStateListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeStateListener(ICommandStateListener listener) {
        listeners.remove(listener);
    }
}
