/*
 * Drives one simulated joint from the command line: each argument becomes a Move carrying its
 * angle, and all moves are queued at once on a Joint pipe. The pipe's worker thread then applies
 * them in argument order. A listener prints every state change, and main waits for each move to be
 * finalized before it prints the outcome and the final angle.
 */
import com.quatelor.command.*;
import com.quatelor.parameters.*;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns a simulated arm joint by each angle given on the command line.
 */
public class RobotArm {

    /** Turns the joint by the angle in its parameters. */
    static class Move implements IParameterizableCommand<Move, CommandExecutionContainer<Move>> {
        private final IParameterMap parameters;
        private String description;

        Move(int angle) {
            this(new ParameterMap(Move.class), "Move by " + angle);
            // The angle is boxed into an Integer ValueParameter under the key "angle", which
            // Joint.run reads back.
            parameters.put("angle", new ValueParameter<>(angle));
        }

        private Move(IParameterMap parameters, String description) {
            this.parameters = parameters;
            this.description = description;
        }

        @Override
        public Move setDescription(String description) {
            this.description = description;
            return this;
        }

        @Override
        public String getDescription() {
            return description;
        }

        @Override
        public Move copy() {
            return new Move(parameters.copy(), description);
        }

        @Override
        public IParameterMap getParameters() {
            return parameters;
        }
    }

    /** Pipe of one simulated joint that turns within -180 to 180 degrees. */
    static class Joint extends CommandPipe {
        private int angle;

        @Override
        public <T extends ICommand<T, E>, E extends ICommandExecutionContainer<T, ?, ?>> boolean canExecute(
                T command) {
            return command instanceof Move;
        }

        @Override
        protected void run(ICommand<?, ?> command) throws CommandExecutionException {
            int turn = (Integer) ((Move) command).getParameters().get("angle", IValueParameter.class).getValue();
            // Example: at 150 degrees a turn of 40 gives 190, which is over 180, so the command
            // fails and angle stays 150; a turn of -40 gives 110 and succeeds.
            if (Math.abs(angle + turn) > 180) {
                throw new CommandExecutionException("The joint at " + angle + " degrees can't turn by " + turn);
            }
            angle += turn;
        }
    }

    public static void main(String[] args) {
        Joint joint = new Joint();
        joint.addStateListener((sender, state) -> System.out.println(sender.getCommand().getDescription() + ": " + state));
        List<CommandExecutionContainer<Move>> moves = new ArrayList<>();
        for (String arg : args) {
            moves.add(joint.executeAsync(new Move(Integer.parseInt(arg))));
        }
        for (CommandExecutionContainer<Move> move : moves) {
            // Waits in queue order; with arguments 90 100 -30 this prints completed, then the
            // error for 100 (90 + 100 = 190), then completed, and the final angle is 60.
            ExecutionResult result = move.awaitFinalized();
            System.out.println(move.getCommand().getDescription() + " -> "
                    + (result.isCompleted() ? "completed" : result.getError().getMessage()));
        }
        System.out.println("Joint angle: " + joint.angle);
    }
}
