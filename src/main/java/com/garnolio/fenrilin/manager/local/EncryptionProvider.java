/*
 * Encrypts and decrypts byte arrays with an AES/CBC key held in the Android Keystore under a
 * single alias. The constructor loads the keystore and one cipher. Each encrypt or decrypt fetches
 * the key, creating it on first use, then re-initialises that shared cipher. Encrypted output
 * carries its IV in front, and decryptData splits it back off.
 */
package com.garnolio.fenrilin.manager.local;

import android.security.keystore.KeyGenParameterSpec;

import kotlin.collections.ArraysKt;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.inject.Inject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EncryptionProvider {
    private static final String ALGORITHM = "AES";
    private static final String BLOCK_MODE = "CBC";
    public static final Companion Companion = new Companion(null);
    private static final String PADDING = "PKCS7Padding";
    private static final String TRANSFORMATION = "AES/CBC/PKCS7Padding";
    private static final int KEY_SIZE = 256;
    private static final String ALIAS = "secret_key";
    private static final String PROVIDER = "AndroidKeyStore";
    public static final int $stable = 8;
    /**
     * Loaded once in the constructor and used only to look up or generate the key.
     */
    private final KeyStore keyStore;
    /**
     * A single Cipher instance is reused. Every call re-initialises it before doFinal, so no state
     * carries over between calls.
     */
    private final Cipher cipher;

    @Inject
    public EncryptionProvider() {
        try {
            KeyStore keyStore = KeyStore.getInstance(PROVIDER);
            // An Android Keystore must be loaded before entries can be read. null means no
            // password or stream is used.
            keyStore.load(null);
            this.keyStore = keyStore;
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            this.cipher = cipher;
        } catch (Throwable throwable) {
            // Checked exceptions are rethrown unwrapped, so callers see the original exception
            // type.
            throw sneakyThrow(throwable);
        }
    }

    // Function to create a key
    private final SecretKey createKey() throws NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        KeyGenerator keyGenerator = KeyGenerator.getInstance(ALGORITHM, keyStore.getProvider());
        // Purpose 3 combines PURPOSE_ENCRYPT (1) and PURPOSE_DECRYPT (2), so one key serves both
        // directions.
        KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder(ALIAS, 3)
                .setBlockModes(BLOCK_MODE)
                .setEncryptionPaddings(PADDING)
                .setKeySize(KEY_SIZE)
                .build();
        keyGenerator.init(spec);
        // The generator comes from the keystore's provider, so the new key is stored under ALIAS
        // and later getKey calls find it instead of generating again.
        SecretKey generateKey = keyGenerator.generateKey();
        Intrinsics.checkNotNullExpressionValue(generateKey, "generateKey(...)");
        return generateKey;
    }

    // Function to get the key from the keystore
    private final SecretKey getKey() throws NoSuchAlgorithmException, KeyStoreException, InvalidAlgorithmParameterException, UnrecoverableEntryException {
        Object entry = keyStore.getEntry(ALIAS, null);
        Object secret = null;
        // A missing alias gives null, and an entry of another type is also treated as absent. Both
        // lead to key creation.
        KeyStore.SecretKeyEntry keyEntry = (entry instanceof KeyStore.SecretKeyEntry) ? (KeyStore.SecretKeyEntry) entry : null;
        if (keyEntry != null) {
            secret = keyEntry.getSecretKey();
        }
        return secret == null ? createKey() : (SecretKey) secret;
    }

    // Function to encrypt data; the IV is prepended to the ciphertext
    public final byte[] encryptData(byte[] bytes) {
        try {
            Intrinsics.checkNotNullParameter(bytes, "bytes");
            // Mode 1 is ENCRYPT_MODE. Since no IV is supplied, the cipher generates one, which is
            // read right after.
            this.cipher.init(1, getKey());
            byte[] iv = this.cipher.getIV();
            byte[] encrypted = this.cipher.doFinal(bytes);
            Intrinsics.checkNotNull(iv);
            Intrinsics.checkNotNull(encrypted);
            // Layout is IV followed by ciphertext. For a 5-byte input, PKCS7 pads to 16 bytes, so
            // the result is 16 + 16 = 32 bytes.
            byte[] result = Arrays.copyOf(iv, iv.length + encrypted.length);
            System.arraycopy(encrypted, 0, result, iv.length, encrypted.length);
            Intrinsics.checkNotNull(result);
            return result;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Function to decrypt data
    public final byte[] decryptData(byte[] bytes) throws NoSuchAlgorithmException, BadPaddingException, KeyStoreException, IllegalBlockSizeException, InvalidKeyException, InvalidAlgorithmParameterException, UnrecoverableEntryException {
        Intrinsics.checkNotNullParameter(bytes, "bytes");
        // AES block size is 16, so the first 16 bytes are taken as the IV. Input shorter than that
        // fails here with an index exception.
        byte[] iv = ArraysKt.copyOfRange(bytes, 0, this.cipher.getBlockSize());
        byte[] enc = ArraysKt.copyOfRange(bytes, this.cipher.getBlockSize(), bytes.length);
        // Mode 2 is DECRYPT_MODE. The IV must be the one written by encryptData, or the first
        // block decrypts wrongly or padding fails.
        this.cipher.init(2, getKey(), new IvParameterSpec(iv));
        return this.cipher.doFinal(enc);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased at runtime, so the throwable propagates unchanged. The
        // RuntimeException return type lets callers write throw.
        throw (T) throwable;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }
}
