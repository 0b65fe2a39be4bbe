/*
 * Hosts a Compose screen that lists businesses from ZalvoTecViewModel and routes the user's taps
 * back into that view model. Favorite changes arriving over RxBus are written straight into the
 * view model's listing items. The composed tree reads the language, status and `inside` states
 * from the view model. Taps open business details, fill the call dialog's phone-number list, or
 * send a favorite add or remove request through onTriggerEvent. The call dialog is shown while
 * `viewModel.inside` is true: onCallClick sets it and the dialog's dismiss callback clears it.
 */
package com.garnolio.fenrilin.presentation.ui.discover.listing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Surface
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import com.garnolio.fenrilin.manager.rx.RxBus
import com.garnolio.fenrilin.network.request.discover.ZalvoTecFavoriteRequestModel
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.CallDialog
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import app.discover.navigation.NavigateToBusinessDetailsFragmentArgs
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import util.hideBottomNavigation
import util.showKeyboard

class ZalvoTecFragment: app.discover.navigation.HiltZalvoTecFragment() {

    /**
     * Kept as a field so a view re-creation can replace the subscription and onDestroy can release
     * it.
     */
    private var favoriteObserver: Disposable? = null

    private val viewModel: ZalvoTecViewModel by viewModels()

    private lateinit var scaffoldState: ScaffoldState

    private val showSnackBar = SnackBarController(lifecycleScope)
    /**
     * Both lateinit states are assigned only inside setContent, so reading them before the first
     * composition throws UninitializedPropertyAccessException.
     */
    private lateinit var showDialog: MutableState<Boolean>
    private lateinit var showCallDialog: MutableState<Boolean>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs a fresh subscription on every onCreateView. Any earlier subscription is disposed
        // first, and the current one is disposed in onDestroy.
        favoriteObserver?.dispose()
        favoriteObserver = RxBus.getFavoriteItemState()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                val state = event as Pair<*,*>
                // Changes `favorite` in place on every item whose id equals the pair's first
                // value, duplicates included. For example, event (42, true) marks each item with
                // id 42 as favorite, and an unknown id changes nothing.
                viewModel.businessListings.value.forEach {
                    if(it.id == state.first) {
                        it.favorite = state.second as Boolean
                    }
                }
            }
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {
                    // `remember` keeps the same view-model state object across recompositions.
                    // Reading `.value` below then drives recomposition.
                    val lang = remember { viewModel.selectedLanguage }
                    val linesError = remember { viewModel.status }
                    // Re-assigned to the field on each composition, so the field holds the state
                    // used by the current Scaffold.
                    scaffoldState = rememberScaffoldState()
                    showDialog = remember { mutableStateOf(false) }
                    // This aliases the view model's `inside` state rather than copying it, so
                    // writing `viewModel.inside` opens or closes the call dialog.
                    showCallDialog = remember { viewModel.inside }
                    // Copies the current status into the inherited `loadingStatus` every time this
                    // content composes.
                    loadingStatus.value = linesError.value
                    FenriLinScaffoldTheme(lang.value, linesError.value, scaffoldState) {
                        Scaffold(
                            scaffoldState = scaffoldState,
                            snackbarHost = { scaffoldState.snackbarHostState },
                            content = {
                                Surface(
                                    modifier = Modifier.padding(it),
                                    color = MaterialTheme.colors.surface
                                ) {
                                    Box(
                                        modifier = Modifier.fillMaxSize(),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Column() {
                                            ZalvoTecView(
                                                viewModel.discoverInOut,
                                                viewModel.category,
                                                viewModel.businessListings,
                                                navigateToDetails = { business ->
                                                    Navigation.findNavController(this@apply).navigate(
                                                        NavigateToBusinessDetailsFragmentArgs(business!!)
                                                    )
                                                },
                                                onCallClick = { business ->
                                                    viewModel.trackAnalytics("Call A Discover Outlet")
                                                    viewModel.itemIds.clear()
                                                    val contactNumber = business.contact_number
                                                    if (contactNumber?.isNotEmpty() == true) {
                                                        // The list is cleared first so numbers from an
                                                        // earlier tap don't carry over. Each of the three
                                                        // numbers is added in order only if it is non-null
                                                        // and non-empty. For example, "123", "" and null
                                                        // give ["123"]. The dialog is opened afterwards even
                                                        // when the list ends up empty.
                                                        viewModel.itemIds.add(
                                                            contactNumber
                                                        )
                                                    }
                                                    val contactNumber2 = business.contact_number2
                                                    if (contactNumber2?.isNotEmpty() == true) {
                                                        viewModel.itemIds.add(
                                                            contactNumber2
                                                        )
                                                    }
                                                    val contactNumber3 = business.contact_number3
                                                    if (contactNumber3?.isNotEmpty() == true) {
                                                        viewModel.itemIds.add(
                                                            contactNumber3
                                                        )
                                                    }
                                                    viewModel.inside.value = true
                                                },
                                                onFavoriteClick = { business ->
                                                    viewModel.trackAnalytics(if (business.favorite) "Remove A Discover Outlet" else "Favorite A Discover Outlet")
                                                    viewModel.onTriggerEvent(
                                                        ListingAction.LoadListing,
                                                        request = ZalvoTecFavoriteRequestModel().apply {
                                                            // The request carries the item's current favorite
                                                            // flag, and the item itself is not changed here.
                                                            id = business.id
                                                            // The action is inverted from the current state: an
                                                            // item already marked favorite sends "remove", any
                                                            // other sends "add".
                                                            flag = if (business.favorite) "remove" else "add"
                                                            // This is null when `category` or its `inside` is
                                                            // null.
                                                            inside = viewModel.category?.inside?.toString()
                                                        }
                                                    )
                                                }
                                            )
                                        }
                                        if (showDialog.value) {
                                        }
                                        // The dialog reads `itemIds` as filled by the last
                                        // onCallClick. Dismissing it resets the shared flag, which
                                        // hides the dialog on the next composition.
                                        if(showCallDialog.value) {
                                            CallDialog(viewModel.itemIds) {
                                                viewModel.inside.value = false
                                            }
                                        }
                                    }
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Disposal happens here rather than in onDestroyView, so the subscription outlives a destroyed
     * view until the fragment itself is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        favoriteObserver?.dispose()
    }

    /**
     * Runs on every resume, including a return from the details screen, so the keyboard is
     * requested again each time and the bottom navigation stays hidden.
     */
    override fun onResume() {
        super.onResume()
        showKeyboard()
        hideBottomNavigation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because of the inherited `flag`, observeLoadingStatus is called only on the first
        // onViewCreated that finds the flag false. Later view re-creations on the same instance
        // skip it.
        if(!flag) {
            flag = true
            observeLoadingStatus()
        }
    }
}
