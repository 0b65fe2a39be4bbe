/*
 * Empty class with only a public no-argument constructor and no state.
 */
package com.google.android.libraries.maps.gj;

final class zzo {
    public zzo() {
    }
}
