package com.quatelor.parameters;

/**
 * Value holder parameter
 * 
 * @param <T>
 *            Type of the parameter
 */
public interface IValueParameter<T> extends IParameter {
    /**
     * Getter and setter for the single held value of type T.
     */
    @SuppressWarnings("javadoc")
    public T getValue();

    @SuppressWarnings("javadoc")
    public void setValue(T value);
}
