/*
 * Supplies a fresh EncryptionProvider on each get(), using one shared factory instance.
 */
package com.garnolio.fenrilin.manager.local;

import javax.inject.Provider;

public final class EncryptionProvider_Factory implements Provider {
    @Override
    public EncryptionProvider get() {
        return newInstance();
    }

    public static EncryptionProvider_Factory create() {
        // The factory holds no state, so the same holder instance is returned on every call.
        return InstanceHolder.INSTANCE;
    }

    public static EncryptionProvider newInstance() {
        return new EncryptionProvider();
    }

    public static final class InstanceHolder {
        public static final EncryptionProvider_Factory INSTANCE = new EncryptionProvider_Factory();
    }
}
