/*
 * Hosts a screen's content together with a modal bottom sheet, giving both of them lambdas to open
 * and close that sheet. A local flag decides whether the sheet is composed at all. Opening sets
 * the flag and then animates the sheet in. Closing animates it out first, and only once that hide
 * coroutine ends does it clear the flag and call onDismiss. The skipPartiallyExpanded parameter
 * decides whether swipes, outside taps and back presses may hide the sheet.
 */
package com.garnolio.fenrilin.presentation.components.bottomsheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import ui.theme.PermitStatusColors
import windowsize.rememberWindowInfo

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GenericBottomSheetScaffold(
    sheetContent: @Composable (
        openSheet: () -> Unit, // Lambda to open the sheet
        closeSheet: () -> Unit, // Lambda to close the sheet
        closeSheetWithAction: (action: () -> Unit) -> Unit // Lambda to close the sheet with an action
    ) -> Unit,
    content: @Composable (
        openSheet: () -> Unit, // Lambda to open the sheet
        closeSheet: () -> Unit // Lambda to close the sheet
    ) -> Unit,
    onDismiss: () -> Unit,
    skipPartiallyExpanded : Boolean = true
) {
    val windowInfo = rememberWindowInfo()

    // The state always skips the half-expanded stop. The parameter only feeds confirmValueChange,
    // which rejects any move to Hidden when it is false. Keying remember on it rebuilds that check
    // when the parameter changes.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = remember(skipPartiallyExpanded) {
            { sheetValue -> skipPartiallyExpanded || sheetValue != SheetValue.Hidden }
        }
    )
    val scope = rememberCoroutineScope()

    var isSheetOpen by remember { mutableStateOf(false) }

    // The flag is set first so the sheet is composed before show() animates it in.
    val openSheet: () -> Unit = {
        isSheetOpen = true
        scope.launch { sheetState.show() }
    }

    val closeSheet: () -> Unit = {
        scope.launch { sheetState.hide() }.invokeOnCompletion {
            // invokeOnCompletion runs whether hide() finishes or is cancelled, so the flag is
            // cleared and onDismiss fires either way.
            isSheetOpen = false
            onDismiss()
        }
    }

    val closeSheetWithAction: (action: () -> Unit) -> Unit = { action ->
        scope.launch { sheetState.hide() }.invokeOnCompletion {
            isSheetOpen = false
            onDismiss()
            // The caller's action runs last, after the flag is cleared and onDismiss has been
            // called.
            action()
        }
    }



    // Your content with the ability to open the sheet
    content(
        openSheet,
        closeSheet
    )

    // Bottom Sheet Scaffold
    if (isSheetOpen) {
        ModalBottomSheet(
            onDismissRequest = {
                // Outside taps and back presses only close the sheet when it may be hidden
                if (skipPartiallyExpanded) closeSheet()
            },
            sheetState = sheetState,
            containerColor = PermitStatusColors.SheetBackground,
            properties = ModalBottomSheetProperties(shouldDismissOnBackPress = skipPartiallyExpanded),
        ) {
            // Height is fixed at half of windowInfo.screenHeight, e.g. 800 gives 400, regardless
            // of the content's own size.
            Box(modifier = Modifier.fillMaxWidth().height(
                windowInfo.screenHeight / 2
            )){
            // Sheet content customizable here
             sheetContent(openSheet, closeSheet, closeSheetWithAction)
        }
    }}
}
