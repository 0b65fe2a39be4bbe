/*
 * Builds the manual rent listing form in Compose: a scrolling list holds Content, with a continue
 * button and an optional image picker below it. Content receives the view model's states and error
 * pairs plus lambdas that run the matching validators, so a field can validate itself as it
 * changes. onContinue runs every validator, builds an AddRentUnitDetailsRequestModel from the
 * selected indexes and texts, and stores it in the view model's pendingAction. Composition watches
 * that state, navigates with it once and clears it. Date pickers and the image picker write
 * straight into view model state. The end picker starts from the chosen start date, and picking a
 * start date empties the end date.
 */
package com.garnolio.fenrilin.presentation.ui.brokerage.listing_types_details.manual_listing

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Surface
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import app.util.DateAndTimeUtils
import app.util.ImageSharer
import com.garnolio.fenrilin.network.request.brokerage.AddRentUnitDetailsRequestModel
import com.garnolio.fenrilin.presentation.components.button.SolidOutlinedButton
import com.garnolio.fenrilin.presentation.dialog.showDatePicker
import com.garnolio.fenrilin.presentation.permissions.gallery.GalleryMultiSelect
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinTheme
import com.garnolio.marsaBaghush.R
import helpers.clearFocusRecursively
import helpers.handleResume
import obbetix.ObbeTixFragmentBase
import windowsize.rememberWindowInfo
import java.util.Calendar

/**
 * The manual listing: the unit's details, features and images, then on to the contact details
 * with the listing as "rentUnit".
 */
class ObbeTixFragment : ObbeTixFragmentBase() {

    /**
     * Scoped to this fragment, so the form values survive recomposition and configuration changes.
     */
    private val viewModel: ObbeTixViewModel by viewModels()

    /**
     * Assigned on each composition. rememberScaffoldState gives back the same instance across
     * recompositions.
     */
    lateinit var scaffoldState: ScaffoldState

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = attachComposeView {
        ComposeView(requireContext()).apply {
            setContent {
                val language = remember { viewModel.selectedLanguage }
                val status = remember { viewModel.status }
                // The same state object as viewModel.pendingAction. Reading it in composition
                // makes a new request trigger the navigation block below.
                val rentUnitRequest = remember { viewModel.pendingAction }
                // Kept with remember only, so the picker's open flag resets when the composition
                // is created again.
                val showGallery = remember { mutableStateOf(false) }
                val windowInfo = rememberWindowInfo()
                val focusRequester = remember { FocusRequester() }
                val keyboardController = LocalSoftwareKeyboardController.current
                val focusManager = LocalFocusManager.current
                scaffoldState = rememberScaffoldState()
                FenriLinTheme(language.value, status.value, scaffoldState) {
                    Scaffold(
                        scaffoldState = scaffoldState,
                        snackbarHost = { scaffoldState.snackbarHostState }
                    ) { paddingValues ->
                        Surface(
                            modifier = Modifier.padding(paddingValues),
                            color = MaterialTheme.colors.background
                        ) {
                            Box(modifier = Modifier.fillMaxSize()) {
                                Column {
                                    // The weight makes the list take the space left over, which
                                    // keeps the continue button at the bottom.
                                    LazyColumn(modifier = Modifier.fillMaxSize().weight(weight = 1f, fill = true)) {
                                        item {
                                            // The arguments are positional. Many neighbouring ones
                                            // share a type, such as states, error pairs and
                                            // lambdas, so a reordering can still compile while
                                            // binding the wrong field. Keep this order matched to
                                            // Content's parameter list.
                                            Content(
                                                windowInfo,
                                                viewModel.unitNames,
                                                viewModel.selectedIndex,
                                                viewModel.unitSelectionError,
                                                viewModel.unitTypeNames,
                                                viewModel.selectedUnitTypeIndex,
                                                viewModel.unitTypeError,
                                                { viewModel.validateUnitType() },
                                                viewModel.areaText,
                                                focusRequester,
                                                keyboardController,
                                                viewModel.featureNames,
                                                viewModel.featuresError,
                                                viewModel.selectedFeatures,
                                                { viewModel.validateFeatures() },
                                                viewModel.unitNumber,
                                                { viewModel.validateUnitNumber() },
                                                viewModel.unitNumberError,
                                                viewModel.selectedUnit,
                                                { viewModel.validateUnitSelection() },
                                                viewModel.bedroomOptions,
                                                viewModel.selectedBedroomsIndex,
                                                viewModel.bedroomsError,
                                                { viewModel.validateBedrooms() },
                                                viewModel.bathroomOptions,
                                                viewModel.selectedBathroomsIndex,
                                                viewModel.bathroomsError,
                                                { viewModel.validateBathrooms() },
                                                viewModel.rentTermNames,
                                                viewModel.selectedRentTermIndex,
                                                viewModel.rentTermError,
                                                { viewModel.validateRentTerm() },
                                                viewModel.price,
                                                viewModel.priceError,
                                                { viewModel.validatePrice() },
                                                focusManager,
                                                viewModel.startDate,
                                                {
                                                    // As in the other listings: today can be picked,
                                                    // and a new start date clears the end date.
                                                    val calendar = Calendar.getInstance()
                                                    // For example, opened on day N, the picker receives
                                                    // day N−1 as its start date.
                                                    calendar.add(Calendar.DAY_OF_YEAR, -1)
                                                    showDatePicker(requireActivity(), {
                                                        viewModel.startDate.value = it
                                                        // The end date is emptied before the start date is
                                                        // validated, so an end date that was valid for the
                                                        // old start cannot remain.
                                                        viewModel.endDate.value = ""
                                                        viewModel.validateStartDate()
                                                    }, true, false, startDate = calendar.time)
                                                },
                                                viewModel.startDateError,
                                                viewModel.endDate,
                                                {
                                                    // While the start date is empty, tapping the end
                                                    // field does nothing. Otherwise the picker starts at
                                                    // the parsed start date.
                                                    if (viewModel.startDate.value.isNotEmpty()) {
                                                        val startDate = DateAndTimeUtils.parseSlashDate(viewModel.startDate.value)
                                                        showDatePicker(requireActivity(), {
                                                            viewModel.endDate.value = it
                                                            viewModel.validateEndDate()
                                                        }, true, startDate = startDate)
                                                    }
                                                },
                                                viewModel.endDateError,
                                                viewModel.imageUris,
                                                { showGallery.value = true },
                                                { index ->
                                                    viewModel.imageUris.value = ArrayList(viewModel.imageUris.value).apply { removeAt(index) }
                                                },
                                            )
                                        }
                                    }
                                    Column(modifier = Modifier.fillMaxWidth()) {
                                        Spacer(modifier = Modifier.height(windowInfo.windowDimensions.verticalPadding))
                                        SolidOutlinedButton(
                                            modifier = Modifier.wrapContentWidth(Alignment.CenterHorizontally),
                                            text = stringResource(id = R.string.brokerage_continue),
                                            onClick = { onContinue() }
                                        )
                                        Spacer(modifier = Modifier.padding(windowInfo.windowDimensions.verticalPadding))
                                    }
                                    if (showGallery.value) {
                                        // The picker is given 10, and closing it by either
                                        // callback hides it again.
                                        GalleryMultiSelect(10, { _, files, _, _ ->
                                            showGallery.value = false
                                            val images = ArrayList<Bitmap>(viewModel.imageUris.value)
                                            // The total stays at 10 whatever the picker returns.
                                            // For example, with 8 images already chosen and 5
                                            // picked, only the first 2 are loaded and added. Each
                                            // file is turned into an oriented Bitmap.
                                            files.forEach { if (images.size < 10) images.add(ImageSharer.imageTools.loadOrientedBitmap(it)) }
                                            viewModel.imageUris.value = images
                                        }, { showGallery.value = false })
                                    }
                                    // Navigates once from composition, then clears the request so
                                    // the next recomposition does not navigate again.
                                    if (rentUnitRequest.value != null) {
                                        // this@apply is the ComposeView, so the nav controller is
                                        // found from the fragment's view.
                                        this@apply.findNavController().navigate(
                                            R.id.navigateToContactDetailsFragment,
                                            bundleOf("rentUnit" to rentUnitRequest.value),
                                            null
                                        )
                                        // The request is cleared right after navigating. Without
                                        // that, every later recomposition would navigate again.
                                        viewModel.pendingAction.value = null
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Every validator runs, so all fields show their error at once; the listing goes on only when
     * none failed.
     */
    fun onContinue() {
        // Clearing first means only this round's flags decide, whatever earlier rounds left in the
        // list.
        viewModel.validationResults.clear()
        viewModel.validateUnitSelection()
        viewModel.validateUnitType()
        viewModel.validateBedrooms()
        viewModel.validateBathrooms()
        viewModel.validateRentTerm()
        viewModel.validatePrice()
        viewModel.validateStartDate()
        viewModel.validateEndDate()
        viewModel.validateFeatures()
        viewModel.validateUnitNumber()
        // Any true flag means a field failed. The method then returns with pendingAction
        // untouched, and the error pairs are left for Content to show.
        if (viewModel.validationResults.any { it }) return
        // The unit is taken from properties at the same index that the unit list selection holds.
        val unit = viewModel.properties[viewModel.selectedIndex.intValue]
        // Features are sent by their English names.
        val features = viewModel.selectedFeatures.value.map { selected ->
            viewModel.featureTranslations.entries.firstOrNull { it.value == selected }?.key ?: selected
        }
        // Setting this state recomposes the screen, and the block that watches pendingAction then
        // navigates with this request under "rentUnit". The list, bedroom, bathroom and rent term
        // values are read by their selected indexes, so those indexes must be in range after
        // validation.
        viewModel.pendingAction.value = AddRentUnitDetailsRequestModel(
            image = viewModel.imageUris.value,
            unitId = unit.unitId,
            unitName = unit.unitName,
            unitType = viewModel.unitTypeNames[viewModel.selectedUnitTypeIndex.intValue],
            type = "manual",
            bedrooms = viewModel.bedroomOptions[viewModel.selectedBedroomsIndex.intValue],
            bathrooms = viewModel.bathroomOptions[viewModel.selectedBathroomsIndex.intValue],
            startDate = viewModel.startDate.value,
            endDate = viewModel.endDate.value,
            estimatedPrice = viewModel.price.value,
            rentTerm = viewModel.rentTermNames[viewModel.selectedRentTermIndex.intValue],
            description = viewModel.areaText.value,
            features = ArrayList(features)
        )
    }

    override fun onResume() {
        super.onResume()
        // Focus is cleared whenever the screen returns, before the base class's handleResume runs.
        clearFocusRecursively()
        handleResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!flag)
            flag = true
        // The same loading observation is started for each new view, after the base setup in
        // onViewCreated.
        observeLoadingStatus()
    }
}
