package com.quatelor.parameters;

/**
 * 
 * Basic Interface for all Classes or Objects than can be parameterized inside this framework This
 * will enable the used to set specific parameters for these objects.
 * 
 * 
 * 
 *
 */
public interface IParameterizable {
    /**
     * Map holding this object's parameters, keyed by String name.
     */
    IParameterMap getParameters();
}
