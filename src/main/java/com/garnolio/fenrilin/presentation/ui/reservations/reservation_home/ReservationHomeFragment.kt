/*
 * Hosts the reservations home screen as a Compose view inside a fragment, and gets its attach,
 * loading-status and resume helpers from its base class. The listing composable reads list and
 * selection state directly from the view model. It reports user actions back through callbacks,
 * which change that shared state and fire ReservationEvents to load categories, upcoming schedules
 * or schedule history. Switching pages rebuilds the one unitNames dropdown list: page 0 gets
 * property units and page 1 gets the upcoming and history choices, with pendingIndex recording
 * which page the list was last built for. Category and schedule taps navigate to detail
 * destinations, and view model errors appear as snackbars.
 */
package com.garnolio.fenrilin.presentation.ui.reservations.reservation_home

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.garnolio.fenrilin.domain.common.PropertyItem
import com.garnolio.fenrilin.presentation.components.snackbar.SnackBarController
import com.garnolio.fenrilin.presentation.dialog.SimpleInfoDialog
import com.garnolio.fenrilin.presentation.ui.theme.FenriLinScaffoldTheme
import com.garnolio.marsaBaghush.R
import events.ReservationEvents
import extensions.onScreenResumed
import reservations.CourtDetailsDirections
import reservations.ReservationHomeFragmentBase
import reservations.ScheduleDetailsDirections

class ReservationHomeFragment : ReservationHomeFragmentBase() {

    /**
     * The delegate is lazy, so the view model is resolved on the first read of viewModel and the
     * same instance is returned afterwards.
     */
    private val viewModelDelegate = viewModels<ReservationHomeViewModel>()
    private val viewModel get() = viewModelDelegate.value

    private val snackBarController = SnackBarController(lifecycleScope)

    /**
     * Assigned inside setContent from rememberScaffoldState, so the Scaffold and the error
     * observer, which runs outside composition, share one state.
     */
    lateinit var scaffoldState: ScaffoldState

    /**
     * Drives the access-denied dialog: a category tap on a blocked or delivered unit sets it true,
     * and the dialog's action sets it false again.
     */
    lateinit var showInfoDialog: MutableState<Boolean>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = attachComposeView {
        ComposeView(requireContext()).apply {

            setContent {


                // The view model's state holders are remembered so recompositions reuse the same
                // objects, and reading their value below subscribes this content to their changes.
                val selectedLanguage = remember { viewModel.selectedLanguage }

                val status = remember { viewModel.status }

                scaffoldState = rememberScaffoldState()

                showInfoDialog = remember { mutableStateOf(false) }

                // Copies the current API status into loadingStatus each time this content
                // recomposes.
                loadingStatus.value = status.value

                FenriLinScaffoldTheme(language = selectedLanguage.value, status = status.value, scaffoldState = scaffoldState) {
                    Scaffold(
                        scaffoldState = scaffoldState,
                        snackbarHost = { scaffoldState.snackbarHostState },

                        ) { contentPadding ->

                        Surface(modifier = Modifier.padding(contentPadding), color = MaterialTheme.colors.background) {

                            Box(modifier = Modifier.fillMaxSize()) {

                                Column {

                                    val status = remember { viewModel.status }
                                    val categories = remember { viewModel.categories }
                                    val schedules = remember { viewModel.schedules }

                                    // The listing receives the view model's state holders
                                    // themselves rather than snapshots, so its own edits and the
                                    // callbacks below all act on one shared state.
                                    ReservationListingViewCompose(
                                        apiStatus = status,
                                        categoriesList = categories,
                                        scheduleList = schedules,
                                        unitValueState = viewModel.selectedUnitName,
                                        unitSelectedIndex = viewModel.selectedUnitIndex,
                                        unitsStringsList = viewModel.unitNames,
                                        unitTextStateError = viewModel.unitSelectionError,
                                        onUnitSelected = { viewModel.onTriggerEvent(ReservationEvents.OnReservationHomeRefresh) },
                                        onValidateUnit = { viewModel.validateUnitSelection() },
                                        onSelectType = {
                                            val selectedUnit = viewModel.selectedUnitIndex.value
                                            val requestCount = viewModel.requestCount

                                            when (selectedUnit) {
                                                // Selection 0 means upcoming on the schedule page,
                                                // and requestCount 0 records that choice for
                                                // onResume and for the schedule details arguments.
                                                0 -> {
                                                    requestCount.intValue = 0
                                                    viewModel.onTriggerEvent(ReservationEvents.OnGetSchedules)
                                                }
                                                // Selection 1 means history, and requestCount 1
                                                // makes onResume reload history instead of upcoming;
                                                // any other index changes nothing.
                                                1 -> {
                                                    requestCount.intValue = 1
                                                    viewModel.onTriggerEvent(ReservationEvents.OnGetSchedulesHistory)
                                                }
                                            }
                                        },

                                        onPageSelected = {index->

                                            // Rebuild the lists only when the selected tab changes
                                            val scheduleReloadStatus = viewModel.pendingIndex
                                            if(index != scheduleReloadStatus) {
                                                // Index differs from pendingIndex at this point, so
                                                // the page's dropdown list is rebuilt; repeated
                                                // callbacks for the page already built change no
                                                // state.
                                                val unitError = viewModel.unitSelectionError
                                                val selectedUnitName = viewModel.selectedUnitName
                                                val selectedIndex = viewModel.selectedUnitIndex

                                                val resourceProvider = viewModel.resourceProvider
                                                val unitNames = viewModel.unitNames
                                                when (index) {
                                                    0 -> {


                                                        // Recording page 0 also keeps onResume from
                                                        // requesting schedules while the units page is
                                                        // shown.
                                                        viewModel.pendingIndex = 0

                                                        val userUtils = viewModel.userUtils
                                                        // Called before getProperties and getUnitNames are
                                                        // read below.
                                                        userUtils.userPropertiesData()
                                                        unitNames.clear()

                                                        val properties = viewModel.properties
                                                        properties.clear()

                                                        // Index 0 is the prompt entry when there are several
                                                        // units, or the only unit otherwise.
                                                        selectedIndex.intValue = 0

                                                        // Properties are added before the placeholder is
                                                        // inserted, so with several units both lists gain
                                                        // the same leading entry.
                                                        properties.addAll(userUtils.getProperties())

                                                        // Example: with units A and B, unitNames becomes
                                                        // [prompt, A, B] and a blank PropertyItem is put at
                                                        // index 0 of properties ahead of the stored ones, so
                                                        // index 0 of either list stands for no unit chosen.
                                                        if (userUtils.getUnitNames().size > 1) {
                                                            unitNames.add(
                                                                0,
                                                                resourceProvider.getString(R.string.services_select_unit)
                                                            )
                                                            properties.add(
                                                                0,
                                                                PropertyItem("")
                                                            )

                                                            unitNames.addAll(userUtils.getUnitNames())
                                                        } else {
                                                            // With zero or one unit no prompt is added and the
                                                            // home data is refreshed at once, since there is
                                                            // nothing to pick; with zero units unitNames stays
                                                            // empty.
                                                            unitNames.addAll(userUtils.getUnitNames())
                                                            viewModel.onTriggerEvent(ReservationEvents.OnReservationHomeRefresh)
                                                        }

                                                        // With no units the selected name stays empty.
                                                        selectedUnitName.value = unitNames.firstOrNull() ?: ""



                                                        // Clears any earlier validation error; a first value
                                                        // of true marks an error, and that is the value
                                                        // onCategoryClick checks.
                                                        unitError.value = Pair(false, "")

                                                        // Categories are requested only when none are held
                                                        // yet, so coming back to page 0 reuses the list
                                                        // already loaded.
                                                        if (viewModel.categories.isEmpty()) {
                                                            viewModel.onTriggerEvent(
                                                                ReservationEvents.OnHomeScreenLaunchWithCategories
                                                            )
                                                        }
                                                    }
                                                    1 -> {


                                                        // Marks the schedule page, which onResume checks
                                                        // before it reloads schedules.
                                                        viewModel.pendingIndex = 1

                                                        unitNames.clear()
                                                        // Positions 0 and 1 of these two entries are the
                                                        // indexes that onSelectType maps to upcoming and
                                                        // history.
                                                        unitNames.add(resourceProvider.getString(R.string.reservation_up_coming))
                                                        unitNames.add(resourceProvider.getString(R.string.reservations_history))

                                                        selectedUnitName.value = unitNames[0]
                                                        // The selection and requestCount are reset to
                                                        // "upcoming" each time this tab opens, and the
                                                        // upcoming schedules are loaded to match.
                                                        selectedIndex.intValue = 0

                                                        // No unit has to be chosen on this page, so any
                                                        // error left over from page 0 is cleared.
                                                        unitError.value = Pair(false, "")

                                                        viewModel.requestCount.intValue = 0
                                                        viewModel.onTriggerEvent(ReservationEvents.OnGetSchedules)
                                                    }
                                                }

                                            }
                                        },

                                        onCategoryClick = { categoryData ->
                                            viewModel.validateUnitSelection()

                                            if (!viewModel.unitSelectionError.value.first) {
                                                // Validation just above updated unitSelectionError,
                                                // so only a valid unit reaches this point; a
                                                // financially blocked or delivered unit opens the
                                                // info dialog instead of court details.
                                                if (viewModel.isFinancialBlocked.value || viewModel.isDeliveredUnit.value){
                                                    showInfoDialog.value = true
                                                }else{
                                                    // this@apply is the ComposeView, and its navigation
                                                    // controller performs the move, passing the tapped
                                                    // category and the view model's current unit.
                                                    this@apply.findNavController().navigate(
                                                        CourtDetailsDirections(
                                                            categoryData,
                                                            viewModel.unit.value
                                                        )
                                                    )
                                                }

                                            }
                                        },

                                        navigateToScheduleDetails = { scheduleItem ->
                                            this@apply.findNavController().navigate(
                                                ScheduleDetailsDirections(
                                                    scheduleItem,
                                                    viewModel.requestCount.value
                                                )
                                            )
                                        }

                                    )

                                }

                                // It is placed in the Box after the Column, so while
                                // showInfoDialog is true the dialog is drawn over the listing.
                                if (showInfoDialog.value)
                                    // The detail text comes from viewModel.message; the action
                                    // first hides the dialog and then navigates up, out of this
                                    // screen.
                                    SimpleInfoDialog(
                                        detail = viewModel.message.value,
                                        infoText = viewModel.resourceProvider.getString(R.string.access_denied),
                                        actionText = viewModel.resourceProvider.getString(R.string.okay),
                                        onDismiss = {
                                        },
                                        onActionClick = {
                                            showInfoDialog.value = false
                                            this@apply.findNavController().navigateUp()
                                        }
                                    )
                            }
                        }

                    }
                }

            }
        }
    }

    /**
     * The Schedule tab's list (upcoming or history, as requestCount says) is reloaded on every
     * resume, so a reservation changed on its detail screen shows up when the user comes back.
     */
    override fun onResume() {
        super.onResume()
        onScreenResumed()
        // In this file pendingIndex becomes 1 only when the page callback builds the schedule
        // page, so a resume on the units page sends no schedule request; requestCount 0 reloads
        // upcoming and any other value reloads history.
        if (viewModel.pendingIndex == 1)
            viewModel.onTriggerEvent(if (viewModel.requestCount.intValue == 0) ReservationEvents.OnGetSchedules else ReservationEvents.OnGetSchedulesHistory)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Once flag is set, later onViewCreated calls skip this block, so the loading and error
        // observers are attached only once per fragment instance; observing with the fragment as
        // lifecycle owner keeps them across view recreation.
        if (!flag) {
            flag = true
            observeLoadingStatus()


            // The observer reads scaffoldState, which is set only once setContent has composed; an
            // error delivered before that shows no snackbar.
            viewModel.errorEvents.observe(
                this,
                { message: String ->
                    if (::scaffoldState.isInitialized) snackBarController.showSnackBar(
                        scaffoldState = scaffoldState,
                        message = message,
                        actionLabel = viewModel.resourceProvider.getString(R.string.okay)
                    )
                }
            )
        }
    }
}
