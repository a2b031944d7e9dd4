package com.quatelor.parameters;

/**
 * Basic Interface for Parameter similar to the well known {@link Cloneable} Interface.
 * 
 *
 */
public interface IParameter {

    /**
     * Returns a new parameter; subtypes narrow this return type covariantly.
     */
    IParameter copy();
}
