/*
 * Declares an empty final class zzq with no fields or methods.
 */
package com.google.android.libraries.maps.dw;

public final class zzq {}
