/*
 * Supplies EncryptionProvider instances through the injection Provider interface; get simply
 * delegates to the static method.
 */
package app.providers;

import com.garnolio.fenrilin.manager.local.EncryptionProvider;

import javax.inject.Provider;

public final class EncryptionProviderFactory implements Provider<EncryptionProvider> {
    @Override
    public final EncryptionProvider get() {
        return provideEncryptionProvider();
    }

    public static EncryptionProvider provideEncryptionProvider() {
        // Each call returns a fresh instance.
        return new EncryptionProvider();
    }
}
