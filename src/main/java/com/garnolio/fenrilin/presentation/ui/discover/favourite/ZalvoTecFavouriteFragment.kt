/*
 * Shows a list of saved business listings in Compose inside a fragment, and lets the user call a
 * listing, remove it, or open its details. onCreateView subscribes to a bus stream of favourite
 * changes and removes the matching listing from the view model's list, then builds the
 * ComposeView. The call dialog shares the view model's isLoading state: onCallClicked fills
 * favouriteIds with the non-empty numbers and sets it true, and dismissing the dialog sets it
 * false. The bus subscription is disposed in onDestroy, and also before a new one is made.
 */
package com.garnolio.fenrilin.presentation.ui.discover.favourite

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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.garnolio.fenrilin.presentation.base.BaseFragment
import com.garnolio.fenrilin.domain.discover.ZalvoTecData
import com.garnolio.fenrilin.manager.rx.RxBus
import com.garnolio.fenrilin.network.request.discover.ZalvoTecFavoriteRequestModel
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.CallDialog
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinTheme
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.util.StringUtils
import fragments.zalvotec.NavigateToBusinessDetailsAction

class ZalvoTecFavouriteFragment: fragments.zalvotec.ZalvoTecFavouriteBase() {
    /**
     * Assigned during composition to the view model's isLoading state itself, so it has no
     * separate value; it is lateinit and only read in FavouriteScaffold, which composes after the
     * assignment.
     */
    private lateinit var showCallDialog: MutableState<Boolean>
    private lateinit var showDialog: MutableState<Boolean>
    private lateinit var scaffoldState: ScaffoldState
    /**
     * Kept so the subscription can be disposed when a new view is created and when the fragment is
     * destroyed.
     */
    private var favoriteObserver: Disposable? = null

    private val viewModel: ZalvoTecFavouriteViewModel by viewModels()

    private val snackBarController = SnackBarController(lifecycleScope)


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // drop a listing from this screen once it is reported through the bus; the subscription
        // of an earlier view is disposed first
        favoriteObserver?.dispose()
        favoriteObserver = RxBus.getFavoriteItemState()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { pair ->
                val model = viewModel.businessListings.value.firstOrNull { it.id == pair.first }
                if (model != null) {
                    // Only the first listing with that id is removed; for example, ids [3, 7, 9]
                    // and pair.first 7 give index 1, leaving [3, 9].
                    val index = viewModel.businessListings.value.indexOf(model)
                    viewModel.businessListings.value.removeAt(index)
                }
            }

        return attachComposeView {
            val newView = ComposeView(requireContext())
            newView.setContent {
                // The ComposeView is passed down so that the details navigation can find the nav
                // controller from it.
                FavouriteContent(newView = newView)
            }
            newView
        }

    }

    @Composable
    private fun FavouriteContent(
        newView: ComposeView
    ) {
        val language = remember { viewModel.selectedLanguage }
        val loadingStatus = remember { viewModel.status }
        // rememberScaffoldState returns the same instance across recompositions, so reassigning
        // the field here keeps pointing at one state.
        scaffoldState = rememberScaffoldState()
        showDialog = remember {
            mutableStateOf(false)
        }
        showCallDialog = remember { viewModel.isLoading }
        val value = loadingStatus.value
        // Copies the view model's status into the inherited loadingStatus each time this composes.
        this@ZalvoTecFavouriteFragment.loadingStatus.value = value
        FenriLinTheme(language.value, loadingStatus.value, scaffoldState) {
            FavouriteScaffold(newView)
        }
    }

    @Composable
    private fun FavouriteScaffold(
        newView: ComposeView
    ) {
        Scaffold(
            scaffoldState = scaffoldState,
            snackbarHost = {
                scaffoldState
            }
        ) {
            Surface(modifier = Modifier.padding(it), color = MaterialTheme.colors.background) {
                Box(modifier = Modifier.fillMaxSize()) {
                    Column {
                        ZalvoTecView(
                            viewModel.status,
                            zalvoTecFavourite = viewModel.businessListings,
                            onCallImageClick = ::onCallClicked,
                            onFavoriteImageClick = {
                                onRemoveClicked(it)
                            },
                            navigateToDetails = {
                                newView.findNavController().navigate(NavigateToBusinessDetailsAction(it))
                            }
                        )
                    }
                    // read only, nothing is shown for this state
                    showDialog.value
                    // Lists the numbers that onCallClicked put into favouriteIds.
                    if (showCallDialog.value) {
                        CallDialog(
                            phoneList = viewModel.favouriteIds,
                            onDismiss = {
                                viewModel.isLoading.value = false
                            }
                        )
                    }
                }
            }
        }
    }

    private fun onCallClicked(data: ZalvoTecData) {
        viewModel.trackEvent("Call A Discover Outlet")
        // A missing number becomes an empty string, which the loop below drops; for example,
        // "123", null and "456" leave favouriteIds as ["123", "456"].
        val list = listOf(
            data.contact_number ?: "",
            data.contact_number2 ?: "",
            data.contact_number3 ?: ""
        )
        // clear list before adding contact numbers
        viewModel.favouriteIds.clear()
        list.forEach {
            if (it.isNotEmpty()) {
                viewModel.favouriteIds.add(it)
            }
        }
        // This opens the dialog, because showCallDialog is this same state object.
        viewModel.isLoading.value = true
    }

    private fun onRemoveClicked(data: ZalvoTecData) {
        viewModel.trackEvent("Remove A Discover Outlet")
        // Removal goes through the AddFavourite action with the flag "remove" and the listing's
        // favoriteItemId rather than its id.
        viewModel.onTriggerEvent(
            FavouriteAction.AddFavourite.INSTANCE,
            ZalvoTecFavoriteRequestModel().apply {
                this.flag = "remove"
                this.id = data.favoriteItemId
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The subscription is made in onCreateView but is only released here or on the next
        // onCreateView.
        favoriteObserver?.dispose()
    }

    override fun onResume() {
        super.onResume()
        StringUtils.trackScreen(this)
        StringUtils.updateLocale(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // flag comes from the base class, and observeLoadingStatus is started only when it is
        // still false, so later view recreations do not start it again.
        if (!flag) {
            flag = true
            observeLoadingStatus()
        }
    }


}
