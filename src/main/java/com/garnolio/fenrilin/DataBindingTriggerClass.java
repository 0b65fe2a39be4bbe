/*
 * Declares an empty public class with only a no-argument constructor.
 */
package com.garnolio.fenrilin;

public class DataBindingTriggerClass {
    public DataBindingTriggerClass() {
    }
}
