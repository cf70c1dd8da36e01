/*
 * Declares an empty public class with only a no-argument constructor and no fields.
 */
package com.talsavo.desimindi;

public class DataBindingInfo {
    public DataBindingInfo() {
    }
}
