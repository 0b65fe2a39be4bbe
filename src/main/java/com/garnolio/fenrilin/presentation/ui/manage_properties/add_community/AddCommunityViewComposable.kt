/*
 * Holds the add-community screen's state objects and callbacks and hands them to AddCommunityView
 * when Content is composed. It keeps no state of its own and passes on the same State objects it
 * was given.
 */
package com.garnolio.fenrilin.presentation.ui.manage_properties.add_community

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.garnolio.fenrilin.domain.authentication.Community
import com.garnolio.fenrilin.domain.authentication.District

class AddCommunityViewComposable(
    private val unitNumber: MutableState<String>,
    private val districts: State<List<District>>,
    private val communities: State<List<Community>?>,
    private val selectedDistrictIndex: MutableIntState,
    private val selectedCommunityIndex: MutableIntState,
    private val unitInput: MutableState<String>,
    private val districtError: MutableState<Pair<Boolean, String>>,
    private val communityError: MutableState<Pair<Boolean, String>>,
    private val unitError: MutableState<Pair<Boolean, String>>,
    private val onDistrictSelected: (Int, String) -> Unit,
    private val onDistrictDismiss: () -> Unit,
    private val onCommunityDismiss: () -> Unit,
    private val onUnitAction: () -> Unit,
    private val onDone: () -> Unit,
) {
    @Composable
    fun Content() {
        // Arguments are positional and in a different order from the constructor. Reordering
        // either list, or AddCommunityView's parameters, can silently swap values of the same
        // type, such as the three error states or unitNumber and unitInput.
        AddCommunityView(
            selectedDistrictIndex,
            selectedCommunityIndex,
            unitNumber,
            unitInput,
            unitError,
            districtError,
            communityError,
            districts,
            communities,
            onDistrictDismiss,
            onCommunityDismiss,
            onUnitAction,
            onDone,
            onDistrictSelected
        )
    }
}
