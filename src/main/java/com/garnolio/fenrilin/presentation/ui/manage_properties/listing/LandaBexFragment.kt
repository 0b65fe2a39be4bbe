/*
 * Hosts a Compose screen that lists the user's communities and properties, with actions to add a
 * unit or a community. The view model supplies the language, status, community name and both
 * lists, which are drawn inside the themed scaffold. Each composition copies the view model's
 * status into loadingStatus. onViewCreated starts observeLoadingStatus once, guarded by flag, and
 * every onResume sends ListingState.Empty to the view model. Where the add actions navigate
 * depends on the build flavor's APP_ID.
 */
package com.garnolio.fenrilin.presentation.ui.manage_properties.listing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Surface
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import app.landabex.InjectableLandaBexFragment
import app.util.StringUtils
import com.garnolio.fenrilin.manager.local.ApplicationID
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.marsaBaghush.R

class LandaBexFragment : InjectableLandaBexFragment() {

    /**
     * The viewModels delegate creates the view model lazily on first access, scoped to this
     * fragment, so it survives view recreation.
     */
    private val viewModel: LandaBexViewModel by viewModels<LandaBexViewModel>()

    lateinit var scaffoldState: ScaffoldState
    /**
     * Stays null until the first composition, then holds a remembered flag that starts as false.
     */
    var loadingState: MutableState<Boolean>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return attachComposeView {
            ComposeView(requireContext()).apply {
                setContent {

                    // remember keeps the same state object across recompositions, and reading
                    // .value below still makes the content recompose when it changes.
                    val selectedLanguage = remember { viewModel.selectedLanguage }
                    val state = remember { viewModel.status }
                    // rememberScaffoldState returns the same instance on each recomposition, so
                    // reassigning the field keeps it pointing at the scaffold in use.
                    scaffoldState = rememberScaffoldState()
                    loadingState = remember { mutableStateOf(false) }
                    // Runs on every recomposition that reads state.value, so loadingStatus follows
                    // each change to the view model's status.
                    loadingStatus.value = state.value
                    FenriLinScaffoldTheme(
                        language = selectedLanguage.value,
                        status = state.value,
                        scaffoldState = scaffoldState
                    ) {

                        androidx.compose.material.Scaffold(
                            scaffoldState = scaffoldState,
                            snackbarHost = { scaffoldState.snackbarHostState }
                        ) {

                            // Applies the scaffold's content padding so the listing is not drawn
                            // under the scaffold's bars.
                            Surface(
                                modifier = Modifier.padding(it),
                                color = MaterialTheme.colors.background
                            ) {


                                Box(Modifier.fillMaxSize()) {
                                    Column {
                                        // The first lambda handles adding a unit and the second
                                        // handles adding a community.
                                        LandaBexViewCompose(
                                            viewModel.communityName,
                                            viewModel.myCommunities,
                                            viewModel.myProperties,
                                            {
                                                // Adding units is not offered in the Brisavan flavor
                                                if (FlavorParams.APP_ID != ApplicationID.Brisavan.appID)
                                                    // this@apply is the ComposeView, and
                                                    // findNavController searches up from that view for
                                                    // the NavController hosting this fragment.
                                                    this@apply.findNavController()
                                                        .navigate(R.id.addUnitFragment)
                                            },
                                            {
                                                // The Brisavan flavor has its own add-community screen,
                                                // and every other flavor uses the shared one.
                                                val isBrisavan =
                                                    FlavorParams.APP_ID == ApplicationID.Brisavan.appID
                                                // For example, in a Brisavan build this opens
                                                // ixreRenFragment, and any other APP_ID opens
                                                // addCommunityFragment.
                                                if (isBrisavan)
                                                    this@apply.findNavController()
                                                        .navigate(R.id.ixreRenFragment)
                                                else
                                                    this@apply.findNavController()
                                                        .navigate(R.id.addCommunityFragment)
                                            }
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        StringUtils.setupFragment(this)
        StringUtils.setupFragmentLifecycle(this)
        // This fires on every resume, including returning from the add-unit or add-community
        // screens.
        viewModel.onTriggerEvent(ListingState.Empty.instance)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skips the call when flag is already true, so recreating the view does not start
        // observeLoadingStatus again.
        if (!flag) {
            flag = true
            observeLoadingStatus()
        }
    }


}
