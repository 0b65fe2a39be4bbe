/*
 * Draws the schedule screen as one vertical layout: a unit dropdown over unitsStringsList with its
 * validation error text, a gap sized from the window, and then either an empty view or a
 * single-column list of schedule entries. rememberWindowInfo provides the spacing used for padding
 * and the gap. Picking a unit runs through a callback object holding the index and value states
 * plus onSelectType and onValidateUnit, and tapping an entry reaches navigateToScheduleDetails
 * through the grid's content object. apiStatus is consulted only when scheduleList is empty.
 */
package com.garnolio.fenrilin.presentation.ui.reservations.reservation_home;

import a2.g1_2;
import a2.p1_2;
import a2.v0_2;
import a2.z0_2;

import androidx.activity.u_2;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.c_2;
import androidx.compose.foundation.layout.e_2;
import androidx.compose.foundation.layout.f_2;
import androidx.compose.foundation.layout.n_2;
import androidx.compose.foundation.lazy.grid.GridCells;
import androidx.compose.foundation.lazy.grid.LazyGridDslKt;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.grid.LazyGridStateKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

import com.garnolio.fenrilin.presentation.components.dropdown.UnitDropdownMenuKt;
import com.garnolio.fenrilin.presentation.components.text.ErrorValidationTextKt;
import com.garnolio.fenrilin.utils.Status;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import community.ComposeUtils;

import windowsize.Dimensions;
import windowsize.WindowInfo;
import windowsize.WindowInfoKt;

public final class ScheduleContentViewKt {
    public static final void ScheduleContentView(int $changed, Composer $composer, v0_2 apiStatus, v0_2 unitValueState, v0_2 unitSelectedIndex, v0_2 unitTextStateError, SnapshotStateList scheduleList, List unitsStringsList, Function0 onValidateUnit, Function0 onSelectType, Function1 navigateToScheduleDetails) {
        // Any null argument fails here, before the layout starts.
        Intrinsics.checkNotNullParameter(apiStatus, "apiStatus");
        Intrinsics.checkNotNullParameter(scheduleList, "scheduleList");
        Intrinsics.checkNotNullParameter(unitValueState, "unitValueState");
        Intrinsics.checkNotNullParameter(unitSelectedIndex, "unitSelectedIndex");
        Intrinsics.checkNotNullParameter(unitsStringsList, "unitsStringsList");
        Intrinsics.checkNotNullParameter(unitTextStateError, "unitTextStateError");
        Intrinsics.checkNotNullParameter(onValidateUnit, "onValidateUnit");
        Intrinsics.checkNotNullParameter(navigateToScheduleDetails, "navigateToScheduleDetails");
        Intrinsics.checkNotNullParameter(onSelectType, "onSelectType");
        ComposerImpl composerImpl = $composer.q(-1017917873);
        // windowInfo is read once per composition; dimensions.spacing below drives both horizontal
        // paddings and the gap, so a different window size changes all three together.
        WindowInfo windowInfo = WindowInfoKt.rememberWindowInfo(composerImpl);
        LazyGridState state = LazyGridStateKt.a(composerImpl);
        Modifier.Companion companion = Modifier.Companion.b;
        Modifier modifier = n_2.d(companion);
        // Column layout node, inlined
        f_2 measurePolicy = e_2.a(c_2.c, l2.b_2.a_2.m, composerImpl, 0);
        int compoundKeyHash = composerImpl.P;
        z0_2 localMap = composerImpl.U();
        Modifier materializedModifier = ComposedModifierKt.d(composerImpl, modifier);
        ComposeUiNode.h.getClass();
        Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.b;
        if (!(composerImpl.a instanceof Applier)) {
            p1_2.m();
            throw null;
        }
        composerImpl.u();
        if (composerImpl.O) {
            composerImpl.C(constructor);
        } else {
            composerImpl.E();
        }
        Updater.b(composerImpl, measurePolicy, ComposeUiNode.Companion.g);
        Updater.b(composerImpl, localMap, ComposeUiNode.Companion.f);
        Function2<ComposeUiNode, Integer, Unit> setCompositeKeyHash = ComposeUiNode.Companion.i;
        if (composerImpl.O || !Intrinsics.areEqual(composerImpl.g(), compoundKeyHash)) {
            ComposeUtils.updateCompositeKeyHash(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash);
        }
        Updater.b(composerImpl, materializedModifier, ComposeUiNode.Companion.d);
        Dimensions dimensions = windowInfo.dimensions;
        Modifier dropdownModifier = ComposeUtils.spacedModifier(companion, dimensions.spacing, composerImpl, companion);
        float spacing = dimensions.spacing;
        // Only left and right padding are set, with top and bottom at 0. The current index comes
        // from unitSelectedIndex cast to Number, so that state must hold a number, and the error
        // flag is the Boolean from the Pair in unitTextStateError. Unlike the categories screen,
        // the selection callback is given onSelectType rather than a unit-selected callback,
        // alongside onValidateUnit and both states.
        UnitDropdownMenuKt.UnitDropdownMenu(PaddingKt.h(dropdownModifier, spacing, 0.0F, spacing, 0.0F, 10), false, null, null, unitsStringsList,
                ((Number) unitSelectedIndex.getValue()).intValue(), (Boolean) ((Pair) unitTextStateError.getValue()).a,
                false, false, null,
                new ScheduleContentViewKt$ScheduleContentView$1$1(unitSelectedIndex, unitValueState, unitsStringsList,
                        onSelectType, onValidateUnit), null, composerImpl, 32768, 0, 2958);
        // Worked example: $changed = 0x20000 shifted right by 15 is 4, and masking with 0xe keeps
        // 4, so bits 16 to 18 of $changed become bits 1 to 3 for the error text.
        ErrorValidationTextKt.ErrorValidationText(unitTextStateError, composerImpl, $changed >> 15 & 0xe);
        u_2.b(PaddingKt.d(companion, dimensions.spacing), composerImpl);
        // While the list is empty and apiStatus is LOADING nothing appears below the gap; once the
        // status is anything else the empty view is shown, and any entries at all replace it with
        // the list.
        if (scheduleList.isEmpty()) {
            composerImpl.f(-562365501);
            if (apiStatus.getValue() != Status.LOADING) {
                ReservationEmptyViewKt.ReservationEmptyView(composerImpl, 0);
            }
        } else {
            composerImpl.f(-562365410);
            float gridSpacing = dimensions.spacing;
            Modifier gridModifier = PaddingKt.h(companion, gridSpacing, 0.0F, gridSpacing, 0.0F, 10);
            // GridCells.Fixed(1) gives one entry per row, so three schedule entries take three
            // rows; the content object receives the live scheduleList, windowInfo and
            // navigateToScheduleDetails for taps.
            LazyGridDslKt.a(new GridCells.Fixed(1), gridModifier, state, null, false, null, null, null, false,
                    new ScheduleContentViewKt$ScheduleContentView$1$2(scheduleList, windowInfo, navigateToScheduleDetails), composerImpl,
                    0, 504);
        }
        composerImpl.Y(false);
        composerImpl.Y(true);
        // Registers the block used to recompose this function
        g1_2 scope = composerImpl.c0();
        if (scope != null) {
            // The values are passed in the same order as this function's parameters after
            // $composer, including $changed, so recomposition repeats the call with identical
            // states and callbacks.
            scope.d = new ScheduleContentViewKt$ScheduleContentView$2($changed, apiStatus, unitValueState, unitSelectedIndex,
                    unitTextStateError, scheduleList, unitsStringsList, onValidateUnit, onSelectType,
                    navigateToScheduleDetails);
        }
    }
}
