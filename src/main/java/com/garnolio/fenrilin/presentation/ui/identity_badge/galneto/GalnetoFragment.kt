/*
 * Shows an identity badge in a Compose screen and, when the connect button is tapped, runs a chain
 * of checks before starting a Bluetooth LE scan through the shared BluetoothAuthentication
 * instance. The checks are runtime permissions, Bluetooth adapter on, location on, and badge
 * content present. The scan is stopped by a finishScan call posted 2000 ms before startScan is
 * issued. The lifecycle methods swap the instance's four listeners. onViewCreated and onResume
 * install listeners built with this fragment, and onPause replaces them with idle ones, so the
 * fragment-bound listeners are set only while the fragment is resumed. Badge data, the active flag
 * and the resource lookups come from a view model scoped to the host activity.
 */
package com.garnolio.fenrilin.presentation.ui.identity_badge.galneto

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.runtime.MutableState
import androidx.compose.material.ScaffoldState
import androidx.core.content.ContextCompat
import androidx.core.app.ActivityCompat
import androidx.fragment.app.activityViewModels

import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.SimpleInfoDialog
import com.garnolio.fenrilin.presentation.ui.identity_badge.MivoDorViewModel
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.marsaBaghush.R

import galneto.HiltGalnetoFragment
import bluetooth.BluetoothAuthentication
import callbacks.IdleFailureListener
import callbacks.IdleResultListener
import callbacks.IdleStatusListener
import callbacks.NedapFailureListener
import callbacks.NedapResultListener
import callbacks.NedapStatusListener
import scanlisteners.DefaultScanListener
import scanning.IdleScanListener
import androidx.lifecycle.lifecycleScope
import app.util.StringUtils

/**
 * Holds no badge data of its own; everything displayed is read from the activity-scoped view model
 * on each composition, and the Bluetooth state lives on the BluetoothAuthentication instance
 * shared by every fragment that uses it.
 */
class GalnetoFragment : HiltGalnetoFragment() {
    /**
     * activityViewModels ties this view model to the host activity, so its active flag and badge
     * item outlive a recreated fragment view and are shared with other fragments of the same
     * activity.
     */
    private val viewModel: MivoDorViewModel by activityViewModels()

    /**
     * Assigned only inside setContent, so it exists once the content has composed; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var scaffoldState: ScaffoldState
    /**
     * Also assigned during composition; the error dialog below is shown while its value is true.
     */
    private lateinit var showDialog: MutableState<Boolean>
    /**
     * Built with the fragment's lifecycleScope at construction time, so snackbar work is tied to
     * the fragment's lifecycle rather than to the view's.
     */
    private val snackBarController = SnackBarController(lifecycleScope)
    /**
     * False after the first out-of-range callback following view creation, true on each later one;
     * the snackbar is shown only in the latter case.
     */
    private var outOfRange: Boolean = false
    /**
     * Set in onCreateView, which runs before onViewCreated, onResume and onPause, each of which
     * dereferences it.
     */
    private lateinit var bluetoothAuthentication: BluetoothAuthentication
    /**
     * Reloads the badge and marks the view model active before building the Compose tree, then
     * caches the shared Bluetooth instance for the lifecycle methods.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        viewModel.reloadBadge()
        // Re-armed on every view creation; the first outOfRange callback afterwards consumes this
        // flag instead of showing a snackbar.
        viewModel.active = true
        val context = requireContext()
        // The instance and its context are set only the first time any fragment creates the view.
        // Later fragments reuse both, so the application context is stored here rather than the
        // fragment's own.
        if (BluetoothAuthentication.instance == null) {
            BluetoothAuthentication.instance = BluetoothAuthentication()
            BluetoothAuthentication.context = context.applicationContext
        }
        // The field points at the same object stored in the companion, so listener swaps made in
        // the lifecycle methods are seen by every holder of that instance.
        bluetoothAuthentication = BluetoothAuthentication.instance!!
        return attachComposeView {
            val composeView = ComposeView(requireContext()).apply {
                setContent {
                    // remember keeps the first state object read from the view model; its value is
                    // read again on each recomposition, so language changes still reach the theme.
                    val language = remember { viewModel.currentLanguage }
                    val refreshStatusFlow = remember { viewModel.refreshStatus }
                    // rememberScaffoldState returns the same instance on every recomposition, so
                    // reassigning the field keeps one state; the field lets the outOfRange
                    // callback, which runs outside composition, reach it.
                    scaffoldState = rememberScaffoldState()
                    // Plain remember, not rememberSaveable, so the dialog flag resets to false
                    // when the view is recreated.
                    showDialog = remember { mutableStateOf(false) }
                    // loadingStatus is updated with the
                    // current refresh status on each recomposition, so it follows the flow value
                    // that the theme receives.
                    val status = loadingStatus
                    status.value = refreshStatusFlow.value
                    FenriLinScaffoldTheme(language.value, refreshStatusFlow.value, scaffoldState,
                        content = {
                            Scaffold(scaffoldState = scaffoldState,
                                snackbarHost = { scaffoldState },
                                content = {
                                    Surface(
                                        color = MaterialTheme.colors.surface, modifier = Modifier.padding(it)
                                    ) {
                                        Box(
                                            Modifier.fillMaxSize(), contentAlignment = Alignment.Center
                                        ) {
                                            Column(
                                                verticalArrangement = Arrangement.Center,
                                                horizontalAlignment = Alignment.CenterHorizontally
                                            ) {
                                                // Each argument is read from the view model at
                                                // composition time; the lambdas below are the only
                                                // paths from this view back to Bluetooth, dialog and
                                                // snackbar handling.
                                                GalnetoView(
                                                    item = viewModel.badgeItem.value,
                                                    title = viewModel.badgeItem.value?.content,
                                                    imageUrl = viewModel.preferenceHelper.getCommunityLogo(),
                                                    limitedProfile = viewModel.limitedProfile,
                                                    stripColor = viewModel.backgroundColor,
                                                    handleOnConnectButtonClick = {
                                                        val fineLocationEnabled =
                                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                                            (ContextCompat.checkSelfPermission(
                                                                requireContext(),
                                                                "android.permission.BLUETOOTH_SCAN"
                                                            ) == PackageManager.PERMISSION_GRANTED &&
                                                                    ContextCompat.checkSelfPermission(
                                                                        requireContext(),
                                                                        "android.permission.BLUETOOTH_CONNECT"
                                                                    ) == PackageManager.PERMISSION_GRANTED &&
                                                                    ContextCompat.checkSelfPermission(
                                                                        requireContext(),
                                                                        "android.permission.ACCESS_FINE_LOCATION"
                                                                    ) == PackageManager.PERMISSION_GRANTED)
                                                        } else {
                                                            (ContextCompat.checkSelfPermission(
                                                                requireContext(),
                                                                "android.permission.BLUETOOTH"
                                                            ) == PackageManager.PERMISSION_GRANTED &&
                                                                    ContextCompat.checkSelfPermission(
                                                                        requireContext(),
                                                                        "android.permission.ACCESS_FINE_LOCATION"
                                                                    ) == PackageManager.PERMISSION_GRANTED &&
                                                                    ContextCompat.checkSelfPermission(
                                                                        requireContext(),
                                                                        "android.permission.ACCESS_COARSE_LOCATION"
                                                                    ) == PackageManager.PERMISSION_GRANTED)
                                                        }
                                                        if (!fineLocationEnabled) {
                                                            // requestPermissions is asynchronous, so this tap
                                                            // ends here and the user must tap again after
                                                            // granting. Below S the request also asks for
                                                            // BLUETOOTH_ADMIN, which the check above does not
                                                            // test. The toast is shown immediately, alongside
                                                            // the system prompt.
                                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                                                ActivityCompat.requestPermissions(
                                                                    requireActivity(), arrayOf(
                                                                        "android.permission.BLUETOOTH_SCAN",
                                                                        "android.permission.BLUETOOTH_CONNECT",
                                                                        "android.permission.ACCESS_FINE_LOCATION"
                                                                    ), 100
                                                                )
                                                            } else ActivityCompat.requestPermissions(
                                                                requireActivity(), arrayOf(
                                                                    "android.permission.BLUETOOTH",
                                                                    "android.permission.BLUETOOTH_ADMIN",
                                                                    "android.permission.ACCESS_FINE_LOCATION",
                                                                    "android.permission.ACCESS_COARSE_LOCATION"
                                                                ), 100
                                                            )
                                                            Toast.makeText(
                                                                requireContext(),
                                                                "Enable all permissions",
                                                                Toast.LENGTH_SHORT
                                                            ).show()
                                                        } else {
                                                            // getDefaultAdapter returns null on a device without
                                                            // Bluetooth; both null and a disabled adapter end
                                                            // the tap with a toast.
                                                            val bluetoothAdapter =
                                                                BluetoothAdapter.getDefaultAdapter()
                                                            if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled) Toast.makeText(
                                                                requireContext(),
                                                                "Enable Bluetooth",
                                                                Toast.LENGTH_SHORT
                                                            ).show()
                                                            else {
                                                                val location = requireActivity().getSystemService(
                                                                    Context.LOCATION_SERVICE
                                                                ) as LocationManager
                                                                // From API 28 (P) the single location switch is
                                                                // read. Before that, location counts as on if either
                                                                // the network or the GPS provider is enabled, so
                                                                // only one of the two needs to be on.
                                                                val gpsEnabled =
                                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                                                        location.isLocationEnabled
                                                                    } else {
                                                                        location.isProviderEnabled(
                                                                            LocationManager.NETWORK_PROVIDER
                                                                        )
                                                                                || location.isProviderEnabled(
                                                                            LocationManager.GPS_PROVIDER
                                                                        )
                                                                    }
                                                                if (!gpsEnabled) Toast.makeText(
                                                                    requireContext(),
                                                                    "Enable Location",
                                                                    Toast.LENGTH_SHORT
                                                                ).show()
                                                                else {
                                                                    // If the badge item or its content is null, the let
                                                                    // block is skipped: no toast, no failure callback,
                                                                    // no scan.
                                                                    viewModel.badgeItem.value?.content?.let {
                                                                        // content and authKey are set on the companion, not
                                                                        // on the instance, so they apply to every holder of
                                                                        // BluetoothAuthentication and stay set after this
                                                                        // fragment goes away.
                                                                        BluetoothAuthentication.content =
                                                                            it
                                                                        BluetoothAuthentication.authKey =
                                                                            "YOUR_AUTH_KEY"
                                                                        // bluetoothLeScanner can be null even with an
                                                                        // adapter present, which the null check further down
                                                                        // catches before startScan.
                                                                        bluetoothAuthentication.scanner =
                                                                            BluetoothAdapter.getDefaultAdapter()
                                                                                .bluetoothLeScanner
                                                                        // Repeats the permission check against the stored
                                                                        // application context. Here a failure is reported
                                                                        // through the installed failure listener instead of
                                                                        // a toast, so while resumed it reaches the listener
                                                                        // built with this fragment.
                                                                        val ok =
                                                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                                                                (ContextCompat.checkSelfPermission(
                                                                                    BluetoothAuthentication.context,
                                                                                    "android.permission.BLUETOOTH_SCAN"
                                                                                ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                                                                                    BluetoothAuthentication.context,
                                                                                    "android.permission.BLUETOOTH_CONNECT"
                                                                                ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                                                                                    BluetoothAuthentication.context,
                                                                                    "android.permission.ACCESS_FINE_LOCATION"
                                                                                ) == PackageManager.PERMISSION_GRANTED)
                                                                            } else {
                                                                                (ContextCompat.checkSelfPermission(
                                                                                    BluetoothAuthentication.context,
                                                                                    "android.permission.BLUETOOTH"
                                                                                ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                                                                                    BluetoothAuthentication.context,
                                                                                    "android.permission.ACCESS_FINE_LOCATION"
                                                                                ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                                                                                    BluetoothAuthentication.context,
                                                                                    "android.permission.ACCESS_COARSE_LOCATION"
                                                                                ) == PackageManager.PERMISSION_GRANTED)
                                                                            }
                                                                        // Each of the three guards calls onFailure on
                                                                        // whichever failure listener is installed at that
                                                                        // moment, then returns from let, so no scan and no
                                                                        // delayed finishScan are started.
                                                                        if (!ok) {
                                                                            bluetoothAuthentication.failureListener.onFailure()
                                                                            return@let
                                                                        }
                                                                        // A device with Bluetooth but without BLE support
                                                                        // fails here, before any scanner call.
                                                                        if (!BluetoothAuthentication.context.packageManager.hasSystemFeature(
                                                                                PackageManager.FEATURE_BLUETOOTH_LE
                                                                            )
                                                                        ) {
                                                                            bluetoothAuthentication.failureListener.onFailure()
                                                                            return@let
                                                                        }
                                                                        if (bluetoothAuthentication.scanner == null) {
                                                                            bluetoothAuthentication.failureListener.onFailure()
                                                                            return@let
                                                                        }

                                                                        // Clearing the device list first means the scan
                                                                        // started below collects only devices seen during
                                                                        // this run.
                                                                        if (bluetoothAuthentication.devices.isNotEmpty()) bluetoothAuthentication.devices.clear()
                                                                        val i = bluetoothAuthentication.scanCallback
                                                                        // finishScan is posted before startScan, which
                                                                        // bounds the scan to about 2000 ms from the tap.
                                                                        // Each tap posts its own call, so two taps 1 s apart
                                                                        // queue finishScan at 2 s and again at 3 s after the
                                                                        // first tap.
                                                                        bluetoothAuthentication.handler
                                                                            .postDelayed(
                                                                                { bluetoothAuthentication.finishScan() },
                                                                                2000L
                                                                            )
                                                                        // Uses the instance's scanCallback captured above,
                                                                        // the same object finishScan can later refer to when
                                                                        // stopping the scan.
                                                                        bluetoothAuthentication.scanner.startScan(
                                                                            i
                                                                        )
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    },
                                                    showErrorDialog = { showDialog.value = true },
                                                    outOfRange = {
                                                        if (viewModel.active) {
                                                            // First callback after view creation: active is
                                                            // still true from onCreateView, so it is cleared and
                                                            // no snackbar appears. A second callback finds
                                                            // active false, sets outOfRange true and shows the
                                                            // snackbar, as does every later callback until the
                                                            // view is recreated.
                                                            viewModel.active = false
                                                            outOfRange = false
                                                        } else {

                                                            outOfRange = true
                                                            // The message comes from the fragment's own
                                                            // resources, while the button label comes from the
                                                            // view model's resourceProvider.
                                                            val snackbarMessage =
                                                                getString(R.string.galneto_not_in_range)
                                                            if (outOfRange) {
                                                                val okLabel =
                                                                    viewModel.resourceProvider.getString(
                                                                        R.string.okay
                                                                    )
                                                                // Runs through the controller built on
                                                                // lifecycleScope, using the scaffoldState assigned
                                                                // during composition.
                                                                snackBarController.showSnackBar(
                                                                    scaffoldState, snackbarMessage, okLabel
                                                                )
                                                            }

                                                        }
                                                    })
                                                // onDismiss does nothing, so the dialog closes only
                                                // through its action. The action also finishes the
                                                // host activity, which ends this screen.
                                                if (showDialog.value) {
                                                    SimpleInfoDialog(infoText = viewModel.resourceProvider.getString(
                                                        R.string.galneto_error
                                                    ),
                                                        actionText = viewModel.resourceProvider.getString(
                                                            R.string.okay
                                                        ),
                                                        onDismiss = {},
                                                        onActionClick = {
                                                            showDialog.value = false
                                                            requireActivity().finish()
                                                        })
                                                }

                                            }
                                        }
                                    }
                                })
                        })
                }
            }
            composeView
        }
    }

    /**
     * Idle listeners replace the ones built with this fragment, so the shared instance stops
     * holding references to it while the fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        bluetoothAuthentication.scanListener = IdleScanListener()
        bluetoothAuthentication.resultListener = IdleResultListener()
        bluetoothAuthentication.statusListener = IdleStatusListener()
        bluetoothAuthentication.failureListener = IdleFailureListener()
    }

    override fun onResume() {
        super.onResume()
        // attach runs before refresh, and both run before the listeners are reinstalled.
        StringUtils.attach(this)
        StringUtils.refresh(this)
        // The same four listener types as in onViewCreated are installed, each a fresh object; on
        // the first display both methods run, so onResume's set is the one left in place.
        bluetoothAuthentication.resultListener = NedapResultListener(this)
        bluetoothAuthentication.scanListener = DefaultScanListener()
        bluetoothAuthentication.failureListener = NedapFailureListener(this)
        bluetoothAuthentication.statusListener = NedapStatusListener(this)
        // Any connection left on the shared instance is closed when the fragment resumes; a null
        // gatt is skipped, and the field itself is not cleared here.
        val bluetoothGatt = bluetoothAuthentication.gatt
        bluetoothGatt?.close()
    }

    /**
     * Live listeners are installed here and replaced in onPause. A resume that does not recreate
     * the view reinstalls them in onResume.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // flag only ever moves from false to true in this method; it is never reset here.
        if (!flag) {
            flag = true
        }
        // Called after super.onViewCreated, so the view passed in is already attached to this
        // fragment.
        observeLoadingStatus()
        bluetoothAuthentication.resultListener = NedapResultListener(this)
        bluetoothAuthentication.scanListener = DefaultScanListener()
        bluetoothAuthentication.failureListener = NedapFailureListener(this)
        bluetoothAuthentication.statusListener = NedapStatusListener(this)
    }
}
