/*
 * Exercises CommandPipe through a test pipe that records each command it runs and picks its
 * behaviour from the description. Two latches coordinate the test thread with the worker: started
 * tells the test that "hold" is running, so later commands are known to be queued, and gate keeps
 * it running until the test opens it. Each test builds its own pipe and worker.
 */
package com.quatelor.command;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.*;

import org.junit.jupiter.api.Test;

class CommandPipeTest {

    /** Command whose description tells the test pipe what to do. */
    static class Job implements ICommand<Job, CommandExecutionContainer<Job>> {
        private String description;

        Job(String description) {
            this.description = description;
        }

        @Override
        public Job setDescription(String description) {
            this.description = description;
            return this;
        }

        @Override
        public String getDescription() {
            return description;
        }

        @Override
        public Job copy() {
            return new Job(description);
        }
    }

    /** Pipe that refuses "refuse", fails "fail" and "range", and holds "hold" until the gate opens. */
    static class TestPipe extends CommandPipe {
        final CountDownLatch started = new CountDownLatch(1);
        final CountDownLatch gate = new CountDownLatch(1);
        final List<String> ran = new CopyOnWriteArrayList<>();

        @Override
        public <T extends ICommand<T, E>, E extends ICommandExecutionContainer<T, ?, ?>> boolean canExecute(
                T command) {
            return !command.getDescription().equals("refuse");
        }

        @Override
        protected void run(ICommand<?, ?> command) throws Exception {
            ran.add(command.getDescription());
            switch (command.getDescription()) {
            case "hold":
                started.countDown();
                gate.await();
                break;
            case "fail":
                throw new IOException("broken");
            case "range":
                throw new CommandExecutionException("out of range");
            default:
            }
        }
    }

    @Test
    void runsCommandsInOrderAndReportsResults() {
        TestPipe pipe = new TestPipe();
        assertThrows(IllegalArgumentException.class, () -> pipe.executeAsync(new Job("refuse")));
        CommandExecutionContainer<Job> failing = pipe.executeAsync(new Job("fail"));
        CommandExecutionContainer<Job> range = pipe.executeAsync(new Job("range"));
        // execute waits for "ok" to be finalized, and the worker runs in order, so "fail" and
        // "range" are already done and their results can be read without waiting.
        CommandExecutionContainer<Job> done = pipe.execute(new Job("ok"));

        assertTrue(done.getState().isFinalized());
        assertTrue(done.getResult().isCompleted());
        assertNull(done.getResult().getError());
        ExecutionResult failed = failing.getResult();
        assertFalse(failed.isCompleted());
        assertFalse(failed.wasCanceled());
        // The IOException was wrapped, so it appears as the cause; the CommandExecutionException
        // from "range" is stored as it is and has no cause.
        assertInstanceOf(IOException.class, failed.getError().getCause());
        assertEquals("out of range", range.getResult().getError().getMessage());
        assertNull(range.getResult().getError().getCause());
        assertEquals(List.of("fail", "range", "ok"), pipe.ran);
    }

    @Test
    void cancelsQueuedAndActiveCommands() throws Exception {
        TestPipe pipe = new TestPipe();
        CommandExecutionContainer<Job> active = pipe.executeAsync(new Job("hold"));
        CommandExecutionContainer<Job> queued = pipe.executeAsync(new Job("first"));
        CommandExecutionContainer<Job> last = pipe.executeAsync(new Job("last"));
        // Once "hold" is running, "first" and "last" are sure to still be queued.
        pipe.started.await();

        queued.cancel();
        // The cancel already finalized it on this thread, so this returns at once.
        ExecutionResult result = queued.awaitFinalized();
        assertTrue(result.wasCanceled());
        assertFalse(result.isCompleted());
        assertInstanceOf(CancellationException.class, result.getError().getCause());

        BlockingQueue<List<?>> cancelled = new LinkedBlockingQueue<>();
        pipe.cancelAsync(active, cancelled::add);
        // cancelAll snapshots "hold" and "last", finalizes "last" right away, then blocks on
        // "hold"; running it on another thread keeps the test free to check that.
        CompletableFuture<Void> all = CompletableFuture.runAsync(pipe::cancelAll);
        assertTrue(last.awaitFinalized().wasCanceled());
        // Neither cancel can finish while the gate keeps "hold" running.
        assertFalse(all.isDone());
        assertTrue(cancelled.isEmpty());
        pipe.gate.countDown();
        all.get();
        // take blocks until the listener thread has delivered the list it was given.
        assertEquals(List.of(active), cancelled.take());
        assertTrue(active.getResult().wasCanceled());
        // Cancelling the running command only flagged it, so it still ran to completion.
        assertTrue(active.getResult().isCompleted());
        assertEquals(List.of("hold"), pipe.ran);

        CommandExecutionContainer<Job> finished = pipe.execute(new Job("after"));
        finished.cancel();
        // A finished container is neither active nor queued, so cancel leaves it untouched.
        assertFalse(finished.getResult().wasCanceled());
    }

    @Test
    void reportsStatesAndContentsAndTimesOutWhileBusy() throws Exception {
        TestPipe pipe = new TestPipe();
        List<String> events = new CopyOnWriteArrayList<>();
        ICommandStateListener listener = (sender, state) -> events
                .add(sender.getCommand().getDescription() + " " + state);
        pipe.addStateListener(listener);
        CommandExecutionContainer<Job> held = pipe.executeAsync(new Job("hold"));
        CommandExecutionContainer<Job> next = pipe.executeAsync(new Job("next"));
        pipe.started.await();
        assertEquals(List.of(held, next), pipe.getAll());
        assertSame(held, pipe.getActive());
        assertTrue(next.getState().isQueued());
        // Both time out after 1 ms because "hold" is still blocked on the gate.
        assertThrows(TimeoutException.class, () -> held.awaitFinished(1, TimeUnit.MILLISECONDS));
        assertThrows(TimeoutException.class, () -> next.awaitFinalized(1, TimeUnit.MILLISECONDS));

        pipe.gate.countDown();
        next.awaitFinalized();
        pipe.removeStateListener(listener);
        pipe.execute(new Job("unheard"));
        // All six events are recorded by the time next.awaitFinalized returns, since listeners are
        // called before waiters wake; "unheard" is missing because the listener was removed first.
        assertEquals(List.of("hold EXECUTING", "hold FINISHED", "hold FINALIZED", "next EXECUTING",
                "next FINISHED", "next FINALIZED"), events);
        assertNull(pipe.getActive());
        // The active slot is cleared before FINISHED, so after execute returns nothing is left.
        assertTrue(pipe.getAll().isEmpty());
    }
}
