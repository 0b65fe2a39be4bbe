/*
 * Declares an empty public class BR with no fields or methods.
 */
package com.garnolio.fenrilin;

public class BR {
}
