/*
 * Runs the sign-up step where the user picks a district, then a community within it, and enters a
 * unit number. The fragment renders a Compose screen backed by the view model's state, and each
 * input change triggers the matching validation. On submit, all three validations run first so the
 * error pairs that isAllValid reads are current. When they pass, the chosen indices are turned
 * into a SignUpRequestModel stored in selectedDistrict. The next recomposition sees that non-null
 * value, navigates onward and clears it.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.add_community_dorra

import addcommunity.HiltAddCommunityDorraFragment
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
import androidx.compose.material.Surface
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.garnolio.fenrilin.presentation.base.BaseFragment
import com.garnolio.fenrilin.network.request.authentication.SignUpRequestModel
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinTheme
import com.garnolio.marsaBaghush.R
import com.garnolio.fenrilin.presentation.ui.authentication.add_community_district.AddCommunityView
import helpers.hideKeyboard
import common.hideNavBar
import common.isAllValid

class AddCommunityDorraFragment : HiltAddCommunityDorraFragment() {

	private val viewModel: AddCommunityDorraViewModel by viewModels()

	private val controller = SnackBarController(lifecycleScope)

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		return attachComposeView {
			val view = ComposeView(requireContext())
			view.setContent {

				// remember keeps the same state object across recompositions, and reading its
				// value below subscribes this content to later changes.
				val selectedLanguage = remember { viewModel.selectedLanguage }

				val scaffoldState = rememberScaffoldState()

				val selectedCity = remember { viewModel.selectedCity }

				// Pass the current status on to the hosting screen
				loadingStatus.value = selectedCity.value

				// collectAsState recomposes the screen whenever the view model emits a new
				// district or community list.
				val districtsList = viewModel.cities.collectAsState()
				val communitiesList = viewModel.communities.collectAsState()

				val selectedDistrict = remember { viewModel.selectedDistrict }

				FenriLinTheme(
					selectedLanguage.value,
					selectedCity.value
				) {

					Scaffold(
						scaffoldState = scaffoldState,
						snackbarHost = {
							scaffoldState.snackbarHostState
						}
					) { innerPadding ->

						Surface(
							modifier = Modifier.padding(innerPadding),
							color = MaterialTheme.colors.surface
						) {

							Box(
								modifier = Modifier.fillMaxSize(),
								contentAlignment = Alignment.Center
							) {

								Column {

									// Selecting the district at index i resets communityIndex to
									// -1 and swaps in that district's communities. This way a
									// community chosen under one district cannot carry over to
									// another.
									AddCommunityView(
										viewModel.cityIndex,
										viewModel.communityIndex,
										viewModel.communityInfo,
										viewModel.unitNumber,
										viewModel.unitError,
										viewModel.cityError,
										viewModel.communityError,
										districtsList.value,
										communitiesList.value,
										onCityChanged = {
											viewModel.validateCity()
										},
										onCommunityChanged = {
											viewModel.validateCommunity()
										},
										onUnitNumberChanged = {
											viewModel.validateUnitNumber()
										},
										onSubmit = {
											viewModel.validateCity()
											viewModel.validateCommunity()
											viewModel.validateUnitNumber()
											if (isAllValid(
													viewModel.cityError.value.first,
													viewModel.communityError.value.first,
													viewModel.unitError.value.first
												)
											) {
												// cityIndex picks the district, and communityIndex
												// picks a community inside that district's own list.
												// The single unit number fills plotNumber, home and
												// unitNumber alike. If the district has no
												// communities list, communityId and communityName
												// become null.
												viewModel.cities.value[viewModel.cityIndex.value].let { city ->
													viewModel.selectedDistrict.value = SignUpRequestModel(
														plotNumber = viewModel.unitNumber.value,
														home = viewModel.unitNumber.value,
														unitNumber = viewModel.unitNumber.value,
														communityId = city.communities?.get(
															viewModel.communityIndex.value
														)?.id,
														communityName = city.communities?.get(
															viewModel.communityIndex.value
														)?.name,
														districtId = city.id,
														districtName = city.name
													)
												}
											}
										},
										onCommunitySelected = { i, _ ->
											viewModel.communityIndex.value = -1
											viewModel.communities.value = viewModel.cities.value[i].communities
										}
									)

									// Navigation runs from composition and is triggered only by a
									// non-null selectedDistrict, so it fires after a successful
									// submit.
									if (selectedDistrict.value != null) {
										// Only the community id and name are passed on. The
										// district fields built into the request model stay in the
										// view model.
										val bundle = bundleOf(
											"communityId" to selectedDistrict.value!!.communityId,
											"communityName" to selectedDistrict.value!!.communityName
										)
										view.findNavController().navigate(
											R.id.navigateToDalvoRiaFragment,
											bundle,
											null
										)
										// Clearing the value right after navigating stops the next
										// recomposition from navigating again.
										viewModel.selectedDistrict.value = null
									}
								}
							}
						}
					}
				}
			}
			// The ComposeView is the value the lambda returns, and onCreateView returns the result
			// of attachComposeView.
			view
		}
	}

	override fun onResume() {
		super.onResume()
		// This runs on every resume, not only the first one, so the keyboard and navigation bar
		// are hidden again after returning from another screen.
		hideKeyboard()
		hideNavBar()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// flag only ever goes from false to true here, so later view creations leave it unchanged.
		if (!flag) {
			flag = true
		}
		observeLoadingStatus()
	}

}
