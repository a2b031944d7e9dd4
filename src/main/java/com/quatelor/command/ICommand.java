package com.quatelor.command;

/**
 * Representation of a basic Command, that can be scheduled by an
 * {@link ICommandPipe}.
 * 
 * @param <T>
 *            Concrete command type, returned for method chaining and copies
 * @param <E>
 *            Type of ICommandExecutionContainer that is returned when the
 *            command is executed
 */
public interface ICommand<T extends ICommand<?, E>, E extends ICommandExecutionContainer<?, ?, ?>> {

    /**
     * Set the name of the command to differentiate multiple commands with the
     * same type.
     *
     * @param description The Description of the command
     * @return This instance - used for method chaining
     */
    T setDescription(String description);

    /**
     * @return The previously set description
     */
    String getDescription();

    /**
     * Creates a copy of the command.
     * 
     * @return New Instance with the same content
     */
    T copy();
}
