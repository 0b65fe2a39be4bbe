/*
 * Empty class with only a no-argument constructor; zzd instantiates it in zza(long).
 */
package com.google.android.libraries.maps.da;

final class zzg {
	public zzg() {
	}
}
