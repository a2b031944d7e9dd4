/*
 * Joins the command contract with IParameterizable, so such commands also expose their
 * IParameterMap.
 */
package com.quatelor.command;

import com.quatelor.parameters.IParameterizable;

@SuppressWarnings("javadoc")
public interface IParameterizableCommand<T extends ICommand<?, E>, E extends ICommandExecutionContainer<?, ?, ?>>
        extends ICommand<T, E>, IParameterizable {
}
