/*
 * Backs the JCA KeyStore type and the AES KeyGenerator under the name AndroidKeyStore with one
 * process-wide map from alias to secret key. install puts the provider first in the provider list.
 * Generator keeps the KeyGenParameterSpec it was initialised with, and generateKey makes a plain
 * AES key of the spec's size and files it under the spec's alias. Store reads and writes the same
 * map, so a key generated once is found by its alias through any later KeyStore instance. Nothing
 * is persisted: loading and storing do nothing, and the keys last as long as this class does in
 * the JVM.
 */
package start

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * Stand-in for the device's Android Keystore, which Robolectric does not have: a JCA provider named
 * "AndroidKeyStore" that keeps secret keys in memory and generates AES keys from a
 * KeyGenParameterSpec (its alias and size). AppComponent's encrypted preferences (their master key
 * and Tink's wrapped keysets) use it as they use the device's keystore.
 */
object DeviceKeyStore {
    /**
     * Shared by every Store and Generator; synchronized because keys may be made and read from
     * several threads, and linked so aliases enumerate in insertion order.
     */
    private val keys = Collections.synchronizedMap(LinkedHashMap<String, SecretKey>())

    fun install() {
        // Removing by name first means a repeated install leaves a single provider under that
        // name.
        Security.removeProvider("AndroidKeyStore") // one another test class's sandbox left behind
        // First, as on a device, so its AES key generator takes the keystore's KeyGenParameterSpec.
        Security.insertProviderAt(KeystoreProvider(), 1)
    }

    /**
     * Registers two services, the keystore type and an AES key generator, and each hands out a
     * fresh engine whose keys live in the shared map.
     */
    private class KeystoreProvider : Provider("AndroidKeyStore", "1.0", "in-memory stand-in for the Android Keystore") {
        init {
            putService(object : Service(this, "KeyStore", "AndroidKeyStore", Store::class.java.name, null, null) {
                // The engine is created directly, not by reflection on the class name passed
                // above.
                override fun newInstance(constructorParameter: Any?): Any = Store()
            })
            // With this provider first, even a plain AES generator request lands here, and
            // Generator then demands a KeyGenParameterSpec.
            putService(object : Service(this, "KeyGenerator", "AES", Generator::class.java.name, null, null) {
                override fun newInstance(constructorParameter: Any?): Any = Generator()
            })
        }
    }

    class Store : KeyStoreSpi() {
        /**
         * The password is ignored; the result is null for an unknown alias.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        // The device's keystore hands its entries out without a password.
        override fun engineGetEntry(alias: String, protParam: KeyStore.ProtectionParameter?): KeyStore.Entry? =
            keys[alias]?.let { KeyStore.SecretKeyEntry(it) }
        /**
         * Only secret keys are held, so there is never a certificate.
         */
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        /**
         * No creation time is stored, so any known alias reports the current time.
         */
        override fun engineGetCreationDate(alias: String): Date? = if (keys.containsKey(alias)) Date() else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            // Anything that is not a SecretKey throws ClassCastException here.
            keys[alias] = key as SecretKey
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        /**
         * Enumerates a copy of the aliases, so later changes to the map do not disturb an
         * enumeration in progress.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = keys.containsKey(alias)
        override fun engineSize(): Int = keys.size
        override fun engineIsKeyEntry(alias: String): Boolean = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        /**
         * There is nothing to write or read; loading succeeds, so callers that load the keystore
         * before use can go on.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
        override fun engineLoad(param: KeyStore.LoadStoreParameter?) {}
    }

    class Generator : KeyGeneratorSpi() {
        /**
         * Null until the engine is initialised with a spec; init by size or by random alone leaves
         * it unset.
         */
        private var spec: KeyGenParameterSpec? = null

        override fun engineInit(random: SecureRandom?) {}
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            // Any other parameter spec type throws ClassCastException here.
            spec = params as KeyGenParameterSpec
        }
        override fun engineInit(keysize: Int, random: SecureRandom?) {}
        override fun engineGenerateKey(): SecretKey {
            // Fails when the generator was initialised without a KeyGenParameterSpec.
            val spec = spec ?: error("the Android Keystore generates keys from a KeyGenParameterSpec")
            // The JDK's SunJCE provider is asked for by name, so the request does not come back to
            // this provider's own AES generator.
            val generator = KeyGenerator.getInstance("AES", "SunJCE")
            generator.init(spec.keySize)
            // The new key is filed under the spec's alias before it is returned; generating again
            // for the same alias replaces the old key.
            return generator.generateKey().also { keys[spec.keystoreAlias] = it }
        }
    }
}
