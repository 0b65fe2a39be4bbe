/*
 * Decides whether the device may use the app and reports the answer as a flow that emits one
 * Resource<DeviceIntegrityResponse>. execute first asks isDeviceRooted, which combines an emulator
 * test on Build fields with isRooted, a chain of RootBeer, shell-command and native-library checks
 * run on the IO dispatcher. readCommandOutput supplies the mount and getprop output that chain
 * reads. Only when the device passes does execute request a Play Integrity token with a random
 * nonce. Either failure path emits the same non-cancelable warning built from string resources.
 */
package com.garnolio.fenrilin.usecase.security

import android.content.Context
import android.os.Build

import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityTokenRequest
import com.garnolio.fenrilin.domain.common.DeviceIntegrityResponse
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.manager.local.ResourceProvider
import com.garnolio.marsaBaghush.BuildConfig
import com.garnolio.marsaBaghush.R
import com.scottyab.rootbeer.RootBeer
import com.scottyab.rootbeer.RootBeerNative
import com.scottyab.rootbeer.util.QLog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

import network.NetworkManager
import network.Resource

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.HashMap
import java.util.NoSuchElementException
import java.util.Scanner

import kotlin.math.floor

import app.security.SecurityUseCase

class SecurityUseCaseImpl(
        private val context: Context,
        private val resourceProvider: ResourceProvider,
        networkManager: NetworkManager,
        preferenceHelper: PreferenceHelper
) : SecurityUseCase {

    /**
     * Emits exactly one value. A rooted or emulated device gets Failed with status false and no
     * request is made. Otherwise the outcome of the integrity token request decides between
     * Success and the same Failed payload.
     */
    override fun execute(skipRootCheck: Boolean): Flow<Resource<DeviceIntegrityResponse>> = flow {
        if (isDeviceRooted(skipRootCheck)) {
            emit(Resource.Failed(
                    null,
                    data = DeviceIntegrityResponse(
                            status = false,
                            title = resourceProvider.getString(R.string.security_warning),
                            message = resourceProvider.getString(R.string.security_error),
                            positiveButtonText = resourceProvider.getString(R.string.okay),
                            isCancelable = false
                    )
            )
            )
        } else {
            val characters = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
            var result = ""
            // Builds a 50-character nonce by repeated string concatenation, one random pick from
            // the 62 allowed characters per pass.
            for (i in 0 until 50) {
                // Math.random() lies in [0,1), so the product lies in [0,62) and floor gives an
                // index from 0 to 61. For example, 0.999 gives 61, the last digit.
                result += characters[floor(Math.random() * characters.length).toInt()]
            }

            val integrityManager = IntegrityManagerFactory.create(context)
            val integrityTokenTask = integrityManager
                    .requestIntegrityToken(
                            IntegrityTokenRequest.builder()
                                    .setCloudProjectNumber(0L)
                                    .setNonce(result)
                                    .build()
                    )
            val resource: Resource<DeviceIntegrityResponse> = try {
                // await suspends until the Play task completes and rethrows its failure, which the
                // catch below turns into Failed.
                val integrityTokenResponse = integrityTokenTask.await()
                // A missing token counts as a failed verification
                val token: String = integrityTokenResponse.token()
                // Success depends only on the request completing without an exception. The token
                // value is not inspected or passed on here.
                Resource.Success(data = DeviceIntegrityResponse(status = true))
            } catch (error: Exception) {
                error.printStackTrace()
                Resource.Failed(
                        null,
                        data = DeviceIntegrityResponse(
                                status = false,
                                title = resourceProvider.getString(R.string.security_warning),
                                message = resourceProvider.getString(R.string.security_error),
                                positiveButtonText = resourceProvider.getString(R.string.okay),
                                isCancelable = false
                        )
                )
            }
            emit(resource)
        }
    }

    private suspend fun isDeviceRooted(skipRootCheck: Boolean): Boolean {
        // isEmulator runs before the skip flag is read, so it is evaluated even when the check is
        // skipped.
        val isEmulator = isEmulator()
        if(skipRootCheck) {
            return false
        }
        // Shell and file checks run on the IO dispatcher. isRooted is evaluated before isEmulator
        // is consulted, so it runs even on an emulator.
        return (withContext(Dispatchers.IO) { isRooted() }) || isEmulator
    }

    private fun isEmulator(): Boolean {
        // Debug builds are never treated as emulators.
        if (BuildConfig.BUILD_TYPE.equals("debug", ignoreCase = true)) return false
        // The first parenthesised group needs every sdk_gphone marker at once. Each later line is
        // an alternative on its own, except BRAND and DEVICE, where && binds tighter than || so
        // both must start with "generic".
        return (Build.FINGERPRINT.startsWith("google/sdk_gphone_")
                && Build.FINGERPRINT.endsWith(":user/release-keys")
                && Build.MANUFACTURER == "Google" && Build.PRODUCT.startsWith("sdk_gphone") && Build.BRAND == "google"
                && Build.MODEL.startsWith("sdk_gphone")
                ) // the model has to start with sdk_gphone
                || Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HOST == "Build2"
                || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
                || Build.PRODUCT.contains("sdk_google")
                || Build.PRODUCT == "google_sdk"
                || Build.PRODUCT.contains("sdk")
                || Build.PRODUCT.contains("sdk_x86")
                || Build.PRODUCT.contains("vbox86p")
                || Build.PRODUCT.contains("emulator")
                || Build.PRODUCT.contains("simulator")
    }


    // Every check has to report root for the device to be treated as rooted
    private fun isRooted(): Boolean {
        // Each gate below returns false as soon as it finds nothing, so true can only come from
        // the last line.
        val rootChecker = RootBeer(context)

        if (!rootChecker.detectRootManagementApps()) {
            return false
        }
        if (!rootChecker.detectPotentiallyDangerousApps()) {
            return false
        }
        var rooted = rootChecker.detectRootCloakingApps()
        if (!rooted && RootBeerNative().wasNativeLibraryLoaded()) {
            val rootBeerNative = RootBeerNative()
            // A native library that cannot be used counts as a finding
            rooted = try {
                rootBeerNative.setLogDebugMessages(true)
                false
            } catch (e: UnsatisfiedLinkError) {
                true
            }
        }
        if (!rooted) {
            return false
        }

        // Requires test-keys in the build tags and both busybox and su binaries, all three
        // together.
        if (!(Build.TAGS != null && Build.TAGS
                        .contains("test-keys") && rootChecker.checkForBinary("busybox") && rootChecker.checkForBinary(
                        "su"
                ))
        ) {
            return false
        }

        // Try locating su
        var process: Process? = null
        // Any line printed by "which su" counts as found. Any Throwable counts as not found, and
        // the process is destroyed in finally either way.
        val suFound = try {
            process = Runtime.getRuntime().exec(arrayOf("which", "su"))
            BufferedReader(InputStreamReader(process.inputStream)).readLine() != null
        } catch (e: Throwable) {
            false
        } finally {
            process?.destroy()
        }
        if (!suFound) {
            return false
        }

        // Look for paths that are mounted read-write although they should not be
        var rwPathFound = false
        val mountLines = readCommandOutput("mount")
        if (mountLines != null) {
            for (line in mountLines) {
                // Splitting on single spaces means repeated spaces produce empty fields that shift
                // the indices. Only trailing empty fields are dropped.
                val args = line.split(" ").dropLastWhile { it.isEmpty() }
                if (args.size < 6) {
                    QLog.e("Error formatting mount line: $line")
                    continue
                }
                // For a line such as "/dev/block/dm-0 on /system type ext4 (rw,seclabel)", field 2
                // is "/system" and field 5 is "(rw,seclabel)". Stripping the parentheses leaves
                // "rw", so rwPathFound becomes true.
                val mountPoint = args[2]
                var mountOptions = args[5]
                // RootBeer's paths that should not be writable (package-private in the library)
                val paths = arrayOf("/system", "/system/bin", "/system/sbin", "/system/xbin", "/vendor/bin", "/sbin", "/etc")
                // The bound 7 matches the size of paths. Mount points are compared ignoring case.
                for (i in 0 until 7) {
                    val path = paths[i]
                    if (mountPoint.equals(path, ignoreCase = true)) {
                        mountOptions = mountOptions.replace("(", "").replace(")", "")
                        for (option in mountOptions.split(",")) {
                            if (option.equals("rw", ignoreCase = true)) {
                                QLog.i("$path path is mounted with rw permissions! $line")
                                rwPathFound = true
                                // This break leaves only the option loop, so later paths and lines
                                // are still scanned.
                                break
                            }
                        }
                    }
                }
            }
        }
        if (!rwPathFound) {
            return false
        }

        // Look for system properties that are only set on insecure builds
        val dangerousProps = HashMap<String, String>()
        dangerousProps["ro.debuggable"] = "1"
        dangerousProps["ro.secure"] = "0"
        var dangerousPropFound = false
        val propLines = readCommandOutput("getprop")
        if (propLines != null) {
            for (line in propLines) {
                for (key in dangerousProps.keys) {
                    // getprop prints lines like "[ro.secure]: [0]". Both the key and the bracketed
                    // value are matched with contains anywhere in the line, so that line is a hit
                    // while "[ro.secure]: [1]" is not.
                    if (line.contains(key)) {
                        val badValue = "[" + dangerousProps[key] + "]"
                        if (line.contains(badValue)) {
                            QLog.i("$key = $badValue detected!")
                            dangerousPropFound = true
                        }
                    }
                }
            }
        }
        if (!dangerousPropFound) {
            return false
        }

        // Use the native library to look for su
        val nativeRootFound: Boolean
        // Without the native library, this gate fails and isRooted returns false.
        if (!RootBeerNative().wasNativeLibraryLoaded()) {
            QLog.e("We could not load the native library to test for root")
            nativeRootFound = false
        } else {
            // RootBeer's su search paths (package-private in the library)
            val paths = arrayOf("/data/local/", "/data/local/bin/", "/data/local/xbin/", "/sbin/", "/su/bin/", "/system/bin/",
                "/system/bin/.ext/", "/system/bin/failsafe/", "/system/sd/xbin/", "/system/usr/we-need-root/", "/system/xbin/",
                "/cache/", "/data/", "/dev/")
            // Appends "su" to each directory, for example "/sbin/" becomes "/sbin/su".
            // checkForRoot must report a count above zero.
            val suPaths = Array(paths.size) { paths[it] + "su" }
            val rootBeerNative = RootBeerNative()
            nativeRootFound = try {
                rootBeerNative.setLogDebugMessages(true)
                rootBeerNative.checkForRoot(suPaths) > 0
            } catch (e: UnsatisfiedLinkError) {
                false
            }
        }

        // Root is reported only when the native search finds su and a magisk binary is also
        // present.
        return nativeRootFound && rootChecker.checkForBinary("magisk")
    }

    /**
     * Runs a command and returns its stdout as lines, or null when it cannot be started or prints
     * nothing.
     */
    private fun readCommandOutput(command: String): Array<String>? {
        return try {
            val inputStream: InputStream? = Runtime.getRuntime().exec(command).inputStream
            if (inputStream != null) {
                // The \A delimiter makes the whole stream a single token, which is then split on
                // newlines with trailing empty lines removed. Empty output makes next() throw
                // NoSuchElementException, which is caught below and turned into null.
                Scanner(inputStream).useDelimiter("\\A").next().split("\n")
                        .dropLastWhile { it.isEmpty() }.toTypedArray()
            } else {
                null
            }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        } catch (e: NoSuchElementException) {
            e.printStackTrace()
            null
        }
    }
}
