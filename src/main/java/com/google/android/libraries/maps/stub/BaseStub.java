/*
 * Base stub whose toString is unsupported and throws NoSuchMethodError.
 */
package com.google.android.libraries.maps.stub;

public class BaseStub<E extends zzc> extends zzb<E> {

	/**
	 * Not implemented; always throws.
	 */
	@Override
	public final String toString() {
		throw new NoSuchMethodError();
	}
}
