/*
 * Subclass of zzm that adds no members.
 */
package com.google.android.libraries.maps.bs;

public final class zzw extends zzm {
}
