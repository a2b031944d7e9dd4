/*
 * Keeps named parameters for one parameterizable type in insertion order, with strict and lenient
 * lookup and insertion. get and put fail on a missing or duplicate key, while tryGet, replace and
 * remove return null instead; copy rebuilds the map from each parameter's own copy.
 */
package com.quatelor.parameters;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Parameters of one parameterizable class by key, in the order they were put.
 */
public class ParameterMap implements IParameterMap {

    private final Class<? extends IParameterizable> type;
    private final Map<String, IParameter> parameters = new LinkedHashMap<>();

    public ParameterMap(Class<? extends IParameterizable> type) {
        this.type = type;
    }

    @Override
    public Class<? extends IParameterizable> getType() {
        return type;
    }

    @Override
    public boolean contains(String key) {
        return parameters.containsKey(key);
    }

    @Override
    public IParameter get(String key) {
        if (!contains(key)) {
            throw new NoSuchElementException(key);
        }
        return parameters.get(key);
    }

    @Override
    public IParameter tryGet(String key) {
        return parameters.get(key);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends IParameter> T get(String key, Class<T> targetType) {
        // targetType is not used; the cast is unchecked, so a parameter of another type only fails
        // where the caller uses the result.
        return (T) get(key);
    }

    @Override
    public <T extends IParameter> T tryGet(String key, Class<T> targetType) {
        IParameter parameter = tryGet(key);
        // Returns null both for a missing key and for a parameter of another type.
        return targetType.isInstance(parameter) ? targetType.cast(parameter) : null;
    }

    @Override
    public void put(String key, IParameter parameter) {
        if (contains(key)) {
            throw new IllegalArgumentException("Parameter exists: " + key);
        }
        parameters.put(key, parameter);
    }

    @Override
    public IParameter replace(String key, IParameter parameter) {
        // Adds the key when it is absent and returns the old parameter or null; an existing key
        // keeps its place in the order.
        return parameters.put(key, parameter);
    }

    @Override
    public IParameter remove(String key) {
        return parameters.remove(key);
    }

    @Override
    public void clear() {
        parameters.clear();
    }

    @Override
    public int size() {
        return parameters.size();
    }

    @Override
    public Iterator<Map.Entry<String, IParameter>> iterator() {
        return parameters.entrySet().iterator();
    }

    @Override
    public ParameterMap copy() {
        ParameterMap copy = new ParameterMap(type);
        // Goes through put, which cannot fail here because the keys come from a map; order is
        // kept.
        parameters.forEach((key, parameter) -> copy.put(key, parameter.copy()));
        return copy;
    }
}
