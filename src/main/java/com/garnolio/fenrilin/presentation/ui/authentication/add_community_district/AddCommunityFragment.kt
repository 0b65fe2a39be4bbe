/*
 * Shows a Compose sign-up step where the user picks a city, then a community of that city, and
 * enters a unit number, then passes the result to the next screen. The fragment reads the view
 * model's state holders and flows, hands them to AddCommunityView, and routes that view's
 * callbacks back to the view model's validate methods. On submit, when all three checks pass, it
 * builds a SignUpRequestModel and stores it in selectedDistrict. The next composition sees it
 * non-null, navigates with it, and clears it. The view model's status is copied into loadingStatus
 * on every composition.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.add_community_district

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.garnolio.fenrilin.domain.authentication.Community
import com.garnolio.fenrilin.domain.authentication.District
import com.garnolio.fenrilin.manager.local.ApplicationID
import com.garnolio.fenrilin.manager.local.FlavorParams
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinTheme
import com.garnolio.fenrilin.utils.Language
import com.garnolio.fenrilin.utils.Status
import com.garnolio.fenrilin.network.request.authentication.SignUpRequestModel
import com.garnolio.marsaBaghush.R
import common.applyDetectTapExtensionFragment
import common.applyScreenNameExtensionFragment
import common.areAllValid
import community.AddCommunityBaseFragment

class AddCommunityFragment : AddCommunityBaseFragment() {

    private val snackBarController = SnackBarController(lifecycleScope)
    /**
     * Scoped to this fragment by viewModels(), so the form state survives configuration changes
     * and recompositions of the ComposeView.
     */
    private val viewModel: AddCommunityViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return attachComposeView {
            // Kept in a local so the navigation below can look up the NavController from this same
            // view.
            val composeView = ComposeView(requireContext())
            composeView.setContent {
                val scaffoldState = rememberScaffoldState()
                // remember keeps the view model's state object itself, so delegated reads
                // recompose when its value changes rather than freezing the first value.
                val language: Language by remember { viewModel.selectedLanguage }
                val state: Status by remember { viewModel.status }
                // Assigned during composition, so every recomposition pushes the latest status to
                // the base class's loadingStatus.
                loadingStatus.value = state
                val cities: List<District> by viewModel.cities.collectAsState()
                // Nullable because it is filled from a city's communities list, which may be null.
                val districts: List<Community>? by viewModel.districts.collectAsState()
                val selectDistrict: SignUpRequestModel? by remember { viewModel.selectedDistrict }


                /**
                 * [FenriLinTheme] defined in the theme/Theme.kt file
                 */
                FenriLinTheme(language, state) {
                    Scaffold(
                        scaffoldState = scaffoldState,
                        snackbarHost = {
                            scaffoldState.snackbarHostState
                        }
                    ) { paddingValues ->
                        Surface(modifier = Modifier.padding(paddingValues), color = MaterialTheme.colors.background) {
                            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                                androidx.compose.foundation.layout.Column(
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    // The city-selection callback sets communityIndex to -1,
                                    // clearing any earlier community choice. It then replaces
                                    // districts with the communities of the city at the given
                                    // index, so the community list always belongs to the chosen
                                    // city.
                                    AddCommunityView(
                                        cityIndex = viewModel.cityIndex,
                                        communityIndex = viewModel.communityIndex,
                                        communityInfo = viewModel.communityInfo,
                                        unitNumber = viewModel.unitNumber,
                                        unitNumberError = viewModel.unitNumberError,
                                        cityError = viewModel.cityError,
                                        communityError = viewModel.communityError,
                                        cities,
                                        districts,
                                        onCityChanged = viewModel::validateCity,
                                        onCommunityChanged = viewModel::validateCommunity,
                                        onUnitNumberChanged = viewModel::validateUnitNumber,
                                        onSubmit = {
                                            viewModel.validateCity()
                                            viewModel.validateCommunity()
                                            viewModel.validateUnitNumber()
                                            if ( areAllValid(
                                                    viewModel.cityError.value.first,
                                                    viewModel.communityError.value.first,
                                                    viewModel.unitNumberError.value.first
                                                )) {
                                                // Runs only after all three validations passed, and
                                                // relies on that to keep cityIndex inside the cities
                                                // list. For example, cityIndex 2 yields the pair
                                                // (cities[2].name, cities[2].id).
                                                val city = viewModel.cities.value[viewModel.cityIndex.intValue].let {
                                                    it.name to it.id
                                                }
                                                // Looked up in the selected city's own communities.
                                                // If that list is null, community becomes null and
                                                // both community fields in the request are null.
                                                val community = viewModel.cities.value[viewModel.cityIndex.intValue].communities?.get(
                                                    viewModel.communityIndex.intValue
                                                )?.let {
                                                    it.name to it.id
                                                }
                                                // The one unit number is copied into apartment,
                                                // unitNumber and villa alike; entering "B-14" sets
                                                // all three to "B-14". Writing this state triggers
                                                // the recomposition that performs the navigation
                                                // below.
                                                viewModel.selectedDistrict.value =
                                                    SignUpRequestModel(
                                                        apartment = viewModel.unitNumber.value,
                                                        unitNumber = viewModel.unitNumber.value,
                                                        villa = viewModel.unitNumber.value,
                                                        community = community?.first,
                                                        communityId = community?.second,
                                                        city = city.first,
                                                        cityId = city.second
                                                    )
                                            }
                                        },
                                        onCommunitySelected = { index, _ ->
                                            viewModel.communityIndex.intValue = -1
                                            viewModel.districts.value = viewModel.cities.value[index].communities
                                        },
                                    )
                                    // Navigation happens in composition, not in onSubmit, so it
                                    // follows the state change. Without the reset at the end of
                                    // this block, every later recomposition would navigate again.
                                    if (selectDistrict != null){
                                        // The destination depends on the build flavor: only the
                                        // Brisavan application ID goes to the Brisavan owner-info form,
                                        // every other flavor goes to the common one.
                                        val destination = if (FlavorParams.APP_ID == ApplicationID.Brisavan.appID) {
                                            R.id.navigateToRegisterBrisavanOwnerInfoFragment
                                        } else {
                                            R.id.navigateToCyraVexFragment
                                        }
                                        // The destination receives the request under the key
                                        // "signUpRequest".
                                        val bundle = bundleOf(
                                            "signUpRequest" to selectDistrict
                                        )
                                        // Navigates with no NavOptions, so the destination's
                                        // default navigation behaviour applies.
                                        composeView.findNavController().navigate(destination, bundle, null)
                                        // Clearing right after navigating makes the next
                                        // composition skip this block, so one submit leads to one
                                        // navigation.
                                        viewModel.selectedDistrict.value = null
                                    }
                                }
                            }
                        }
                    }
                }
            }
            composeView
        }
    }

    /**
     * Runs on every resume, including returns from the next screen, unlike the one-time setup in
     * onViewCreated.
     */
    override fun onResume() {
        super.onResume()
        applyDetectTapExtensionFragment()
        applyScreenNameExtensionFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs the one-time setup only for the first created view
        if (!flag) {
            flag = true
            // Because flag stays set after the first call, later view creations on this fragment
            // skip this call and do not observe the loading status a second time.
            observeLoadingStatus()
        }
    }
}
