/*
 * ArrayList of parameters whose copy is a new list holding each element's own copy, so changing
 * the copy's elements or length leaves the original alone.
 */
package com.quatelor.parameters;

import java.util.ArrayList;

/**
 * List of parameters whose copy holds a copy of each element.
 *
 * @param <T>
 *            Type the list contains
 */
public class ParameterList<T extends IParameter> extends ArrayList<T> implements IParameterList<T> {

    @Override
    @SuppressWarnings("unchecked")
    public ParameterList<T> copy() {
        ParameterList<T> copy = new ParameterList<>();
        forEach(parameter -> copy.add((T) parameter.copy()));
        return copy;
    }
}
