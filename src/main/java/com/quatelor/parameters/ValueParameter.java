/*
 * Mutable holder of one value; copy makes a new holder around the same value object, so setValue
 * on the copy leaves this holder alone.
 */
package com.quatelor.parameters;

/**
 * Parameter holding one value.
 *
 * @param <T>
 *            Type of the value
 */
public class ValueParameter<T> implements IValueParameter<T> {

    private T value;

    public ValueParameter(T value) {
        this.value = value;
    }

    @Override
    public T getValue() {
        return value;
    }

    @Override
    public void setValue(T value) {
        this.value = value;
    }

    @Override
    public ValueParameter<T> copy() {
        return new ValueParameter<>(value);
    }
}
