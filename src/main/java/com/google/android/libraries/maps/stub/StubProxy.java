/*
 * Stub typed by its own nested ProxyStub, whose zza() throws NoSuchMethodError when called.
 */
package com.google.android.libraries.maps.stub;

public final class StubProxy extends BaseStub<StubProxy.ProxyStub> {

	public static final class ProxyStub extends zzc {

		/**
		 * Not implemented; always throws.
		 */
		@Override
		public final Object zza() {
			throw new NoSuchMethodError();
		}
	}

}
