/*
 * Builds, in one place, what authentication tests share: context, back end, preferences,
 * ApiService, resources and a real AuthRepository. Kotlin sets these properties in declaration
 * order, so each is built from the ones above it. init marks the device online and starts Firebase
 * once before the repository is created. await and settle run the Robolectric main looper by hand,
 * because view-model coroutines resume there. installKeyStore replaces the Android key store with
 * one held in memory, whose keys live in a file-level map that every MemoryKeyStore and
 * AesKeyGenerator shares.
 */
package com.garnolio.fenrilin.presentation.ui.authentication

import android.content.Context
import android.os.Looper
import android.security.keystore.KeyGenParameterSpec
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsLogger
import backend.StubBackend
import backend.TestApi
import com.garnolio.fenrilin.manager.local.DataStoreKeyValueStorage
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.fenrilin.network.ApiService
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.io.File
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
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import repository.AuthRepository

/**
 * What the sign-in and registration tests share: a stand-in back end, ApiService and the real
 * AuthenticationRepositoryImpl built as app/di/AppComponent builds them, and a signed-out device.
 */
class AuthJobs {
    val context: Context = ApplicationProvider.getApplicationContext()
    val backend: StubBackend = TestApi.start()
    val prefs: PreferenceHelper = TestApi.prefs(context)
    /**
     * api needs prefs and backend, so it must stay below them.
     */
    val api: ApiService = TestApi.apiService(prefs, backend)
    val resources = ResourceProvider(context, prefs)
    val repository: AuthRepository

    init {
        TestApi.online(context)
        // Firebase is set up only if no app exists yet, because starting the default FirebaseApp
        // twice in one process throws IllegalStateException.
        if (FirebaseApp.getApps(context).isEmpty())
            FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:148:android:0")
                .setApiKey("test").setProjectId("test").build())
        repository = TestApi.authRepository(context, prefs, api)
    }

    /**
     * This property is set after init has run, and it depends only on prefs.
     */
    val analytics = AnalyticsLogger(prefs)

    /** The unit A-101 owner's registration data of data/community.json. */
    val ownerMobile = "+201001234567"
    val ownerUnit = "A-101"

    fun account(email: String) = backend.store.accountByEmail(email)

    /** Runs the main looper (where viewModelScope's coroutines resume) until [done] holds. */
    fun await(what: String, done: () -> Boolean) {
        // Allows 15 seconds; the deadline is checked after each pass of the looper.
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            // The 10 ms pause lets background threads such as IO and network make progress between
            // passes.
            Thread.sleep(10)
        }
    }

    /** Lets the main looper run for a while, for checks that nothing was sent. */
    fun settle() {
        // Runs 20 passes with a 10 ms pause each, about 200 ms plus the time the looper takes.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The app's one preferences DataStore (AppComponent provides a single instance). */
    private val dataStore by lazy {
        // Created lazily, on the first keyValueStorage call, and then reused; DataStore refuses
        // two active instances on the same file.
        PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
            produceFile = { File(context.filesDir, "settings.preferences_pb") })
    }

    fun keyValueStorage() = DataStoreKeyValueStorage(dataStore)

    fun stop() = backend.stop()

    companion object {
        /**
         * The device's "AndroidKeyStore", which Robolectric lacks: a key store held in memory and
         * an AES key generator that takes KeyGenParameterSpec and files the key under its alias.
         * BouncyCastle gives the AES/CBC/PKCS7Padding cipher.
         */
        fun installKeyStore() {
            // BouncyCastle is added only when absent, so repeated calls do not register it twice.
            if (Security.getProvider("BC") == null) Security.addProvider(BouncyCastleProvider())
            Security.removeProvider("AndroidKeyStore") // one another test class's sandbox left behind
            // Position 1 puts this provider first, so lookups of "AndroidKeyStore" and AES key
            // generators reach it before any other provider.
            Security.insertProviderAt(KeyStoreProvider(), 1)
        }
    }

    class KeyStoreProvider : Provider("AndroidKeyStore", "1.0", "test key store") {
        init {
            // JCA creates these classes by reflection from their names, so they need public
            // no-argument constructors.
            put("KeyStore.AndroidKeyStore", MemoryKeyStore::class.java.name)
            put("KeyGenerator.AES", AesKeyGenerator::class.java.name)
        }
    }

    class MemoryKeyStore : KeyStoreSpi() {
        /**
         * The password is ignored; lookups depend only on the alias.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        // The device key store hands secret keys out without a password.
        override fun engineGetEntry(alias: String, protParam: KeyStore.ProtectionParameter?): KeyStore.Entry? =
            keys[alias]?.let { KeyStore.SecretKeyEntry(it) }
        override fun engineGetCertificateChain(alias: String?): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String?): Certificate? = null
        override fun engineGetCreationDate(alias: String?): Date = Date()
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            // Only secret keys can be stored; any other key fails this cast with
            // ClassCastException.
            keys[alias] = key as SecretKey
        }
        /**
         * Raw-byte key entries and certificates are accepted but not kept.
         */
        override fun engineSetKeyEntry(alias: String?, key: ByteArray?, chain: Array<out Certificate>?) = Unit
        override fun engineSetCertificateEntry(alias: String?, cert: Certificate?) = Unit
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys)
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String?) = false
        override fun engineGetCertificateAlias(cert: Certificate?): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        /**
         * load and store do nothing, so KeyStore.load(null) succeeds and keys exist only in
         * memory.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    class AesKeyGenerator : KeyGeneratorSpi() {
        /**
         * The alias stays null until engineInit receives a spec; a key made without one is
         * returned but not filed.
         */
        private var alias: String? = null
        private var bits = 256
        override fun engineInit(random: SecureRandom?) = Unit
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            // Any parameter type other than KeyGenParameterSpec throws ClassCastException here.
            val spec = params as KeyGenParameterSpec
            alias = spec.keystoreAlias
            // A key size of zero or less leaves bits as it was, 256 by default.
            if (spec.keySize > 0) bits = spec.keySize
        }
        override fun engineInit(keysize: Int, random: SecureRandom?) { bits = keysize }
        override fun engineGenerateKey(): SecretKey {
            // The key is bits / 8 random bytes; for example, 256 bits gives 32 bytes.
            val bytes = ByteArray(bits / 8).also { SecureRandom().nextBytes(it) }
            val key = SecretKeySpec(bytes, "AES")
            alias?.let { keys[it] = key }
            return key
        }
    }
}

/**
 * Declared at file level, so every key store and generator instance in the process sees the same
 * keys; nothing here clears it, so keys carry over from one test to the next.
 */
private val keys = ConcurrentHashMap<String, SecretKey>()
