package com.quatelor.parameters;

import java.util.List;

/**
 * 
 * Parameter that consists of multiple {@link IParameter} of the same type.
 * 
 *
 * @param <T>
 *            Type the list contains
 */
public interface IParameterList<T extends IParameter> extends IParameter, List<T> {
    /**
     * Narrowed return type keeps the copy usable as a list without casting.
     */
    @Override
    public IParameterList<T> copy();
}
