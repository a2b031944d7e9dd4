package com.quatelor.parameters;

import java.util.Map;

/**
 * Parameter for Command or custom ParamterizableCommand. The given parameters have to be unique in
 * the classes value. If the parameters will be wrapped in a delegating parameterMap all parameters
 * of the map will be changed toghether.
 * 
 * 
 *
 *
 */
public interface IParameterMap extends IParameter, Iterable<Map.Entry<String, IParameter>> {

    /**
     * @return The parameterizable class this map belongs to; the keys are unique within this
     *         class
     */
    Class<? extends IParameterizable> getType();

    /**
     * @return If a parameter is stored with the given key; check this before {@link #get(String)}
     *         when the key may be absent
     */
    boolean contains(String key);

    /**
     * Returns the {@link IParameter} stored with the given key; {@link #tryGet(String)} returns
     * <code>null</code> for a key that does not exist.
     */
    IParameter get(String key);

    /**
     * Works similiar to {@link #get(String)} but returns <code>null</code> if the key does not
     * exist.
     *
     * @param key
     *            search key
     * @return {@link IParameter} associated with the key
     */
    IParameter tryGet(String key);

    /**
     * Returns the {@link IParameter} with given key without verification cast it the target type.
     *
     * @param key
     *            search key
     *
     * @return The element stored in with the given key argument
     */
    <T extends IParameter> T get(String key, final Class<T> targetType);

    /**
     * Returns the {@link IParameter} with given key during a verification cast it the target type.
     *
     * @param key
     *            search key
     * @return The element stored in with the given key argument or null
     */
    <T extends IParameter> T tryGet(String key, final Class<T> targetType);

    /**
     * Associates the specified {@link IParameter} with the specified key in this Map without
     * replacing existing elements. If the Key already exists an exception is raised.
     *
     * @param key
     *            Key corresponding to the given {@link IParameter}
     * @param parameter
     *            corresponding to the key
     *
     * @see IParameter
     * @see #replace(String, IParameter)
     */
    void put(String key, IParameter parameter);

    /**
     * Associates the specified {@link IParameter} with the specified key in this Map inside the
     * IParameterMap, replacing the parameter previously stored with that key.
     *
     * @param key
     *            Key to specifie the {@link IParameter}
     * @param parameter
     *            desired to replace
     * @return The {@link IParameter} previously stored with the given key or null if non was added
     *         before
     */
    IParameter replace(String key, IParameter parameter);

    /**
     * Removes a parameter from the IParamterMap
     *
     * @param key
     *            Name of the parameter to remove
     * @return removed element or null if no element was found with the key
     */
    IParameter remove(String key);

    /**
     * Clears the whole IParameterMap from every {@link IParameter}.
     */
    void clear();

    /**
     *
     * @return The current number of {@link IParameter} saved in the map
     */
    int size();

    /**
     * Narrowed return type keeps the copy usable as a parameter map without casting.
     */
    @Override
    IParameterMap copy();
}
