/*
 * Draws a Compose screen for picking a district, a community and a unit number, then proceeding. A
 * padded full-size column holds a weighted lazy list, whose content lambda receives the lists,
 * selection indexes, text and error holders and the three validation callbacks. Below the list
 * sits a bottom column with optional registration-info text and a proceed button wired to
 * onProceed. Before drawing, each argument is folded into a 3-bit change slot so an unchanged call
 * can skip. At the end a restart lambda is stored that captures every argument for a later rerun.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.add_community_district;

import a2.d2_2;
import a2.g1_2;
import a2.p1_2;
import a2.s0_2;
import a2.v0_2;
import a2.z0_2;

import androidx.activity.u_2;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.c_2$k;
import androidx.compose.foundation.layout.e_2;
import androidx.compose.foundation.layout.n_2;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;

import bm.Unit;

import c0.j_2;

import com.garnolio.fenrilin.presentation.components.button.SolidActionOutlinedButtonKt;
import com.garnolio.fenrilin.presentation.components.text.Body3Kt;
import com.garnolio.marsaBaghush.R;

import h3.q_2;

import k3.w1_2;

import l2.d_2;

import nm.Function0;
import nm.Function2;

import om.Intrinsics;

import q2.f_2;

public final class AddCommunityViewKt {
    public static final void AddCommunityView(int changed, int changed1, Composer composer, s0_2 selectedDistrictIndex,
            s0_2 selectedCommunityIndex, v0_2 registrationInfo, v0_2 unitTextState, v0_2 unitTextStateError,
            v0_2 districtTextStateError, v0_2 communityTextStateError, d2_2 districtsList, d2_2 communitiesList,
            Function0 onValidateDistrict, Function0 onValidateCommunity, Function0 onValidateUnitNumber,
            Function0 onProceed, Function2 getCommunities) {
        // All fourteen reference parameters are checked up front, before composer.q is called.
        Intrinsics.checkNotNullParameter(registrationInfo, "registrationInfo");
        Intrinsics.checkNotNullParameter(districtsList, "districtsList");
        Intrinsics.checkNotNullParameter(communitiesList, "communitiesList");
        Intrinsics.checkNotNullParameter(selectedDistrictIndex, "selectedDistrictIndex");
        Intrinsics.checkNotNullParameter(selectedCommunityIndex, "selectedCommunityIndex");
        Intrinsics.checkNotNullParameter(unitTextState, "unitTextState");
        Intrinsics.checkNotNullParameter(unitTextStateError, "unitTextStateError");
        Intrinsics.checkNotNullParameter(districtTextStateError, "districtTextStateError");
        Intrinsics.checkNotNullParameter(communityTextStateError, "communityTextStateError");
        Intrinsics.checkNotNullParameter(getCommunities, "getCommunities");
        Intrinsics.checkNotNullParameter(onValidateDistrict, "onValidateDistrict");
        Intrinsics.checkNotNullParameter(onValidateCommunity, "onValidateCommunity");
        Intrinsics.checkNotNullParameter(onValidateUnitNumber, "onValidateUnitNumber");
        Intrinsics.checkNotNullParameter(onProceed, "onProceed");
        ComposerImpl composerImplQ = composer.q(1570850105);
        // Per-parameter change flags: "different" is 4 shifted into each 3-bit slot, "same" is 2 shifted.
        int differentFlag0 = 4;
        int dirty;
        // A nonzero slot in changed means the caller already supplied this argument's state, so it
        // is kept as is, and only a zero slot consults M. In the first slot, for example, M
        // returning true gives 4 and false gives 2, and dirty also inherits every other bit of
        // changed.
        if ((changed & 0xe) == 0) {
            dirty = (composerImplQ.M(registrationInfo) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int differentFlag1 = 32;
        // The other nine slots of changed follow the same rule at 3-bit steps: masks 0x70, 0x380
        // and so on, values 32/16, 256/128 and so on. Slot order is registrationInfo,
        // districtsList, communitiesList, then the two indexes, the unit text holder, the three
        // errors and getCommunities, which is not the Java parameter order.
        if ((changed & 0x70) == 0) {
            dirty |= composerImplQ.M(districtsList) ? 32 : 16;
        }
        int differentFlag2 = 256;
        if ((changed & 0x380) == 0) {
            dirty |= composerImplQ.M(communitiesList) ? 256 : 128;
        }
        int differentFlag3 = 2048;
        if ((changed & 0x1c00) == 0) {
            dirty |= composerImplQ.M(selectedDistrictIndex) ? 2048 : 1024;
        }
        if ((0xe000 & changed) == 0) {
            dirty |= composerImplQ.M(selectedCommunityIndex) ? 16384 : 8192;
        }
        if ((0x70000 & changed) == 0) {
            dirty |= composerImplQ.M(unitTextState) ? 131072 : 65536;
        }
        if ((0x380000 & changed) == 0) {
            dirty |= composerImplQ.M(unitTextStateError) ? 1048576 : 524288;
        }
        if ((0x1c00000 & changed) == 0) {
            dirty |= composerImplQ.M(districtTextStateError) ? 8388608 : 4194304;
        }
        if ((0xe000000 & changed) == 0) {
            dirty |= composerImplQ.M(communityTextStateError) ? 67108864 : 33554432;
        }
        if ((0x70000000 & changed) == 0) {
            // getCommunities is the only slot of changed tested with m rather than M.
            dirty |= composerImplQ.m(getCommunities) ? 536870912 : 268435456;
        }
        int dirty1;
        // changed1 carries the four callbacks in the order onValidateDistrict,
        // onValidateCommunity, onValidateUnitNumber, onProceed. The ternaries are written negated
        // but still yield 4 for a true m and 2 for a false one.
        if ((changed1 & 0xe) == 0) {
            dirty1 = changed1 | (!composerImplQ.m(onValidateDistrict) ? 2 : differentFlag0);
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 0x70) == 0) {
            dirty1 |= !composerImplQ.m(onValidateCommunity) ? 16 : differentFlag1;
        }
        if ((changed1 & 0x380) == 0) {
            dirty1 |= !composerImplQ.m(onValidateUnitNumber) ? 128 : differentFlag2;
        }
        // onProceed's slot is filled inline by the same rule, giving 2048 or 1024.
        int dirty1Final = (changed1 & 0x1c00) == 0 ? dirty1 | (!composerImplQ.m(onProceed) ? 1024 : differentFlag3) : dirty1;
        // Skip when every input is unchanged and the composer allows skipping.
        if ((dirty & 0x5b6db6db) == 306783378 && (dirty1Final & 0x16db) == 1170 && composerImplQ.v()) {
            composerImplQ.z();
        } else {
            w1_2 focusManager = (w1_2) composerImplQ.t(CompositionLocalsKt.n);
            f_2 uriHandler = (f_2) composerImplQ.t(CompositionLocalsKt.g);
            rd.b_2 windowInfo = rd.c_2.a(composerImplQ);
            androidx.compose.ui.c_2.a_2 companion = androidx.compose.ui.c_2.a_2.b;
            androidx.compose.ui.c_2 fillModifier = n_2.d(companion);
            rd.a_2 dimensions = windowInfo.g;
            float startPadding;
            // Start and end padding share one dimension value, so the outer column is inset
            // equally on both sides.
            float endPadding = startPadding = dimensions.c;
            androidx.compose.ui.c_2 paddedModifier = PaddingKt.h(fillModifier, startPadding, 0.0F, endPadding, 0.0F, 10);
            c_2$k verticalArrangement = androidx.compose.foundation.layout.c_2.c;
            d_2.a_2 columnAlignment = l2.b_2.a_2.m;
            // Both columns use this same arrangement and alignment, and the bottom column derives
            // its own measure policy from them further down.
            androidx.compose.foundation.layout.f_2 measurePolicy = e_2.a(verticalArrangement, columnAlignment, composerImplQ, 0);
            int compositeKeyHash = composerImplQ.P;
            z0_2 localMap = composerImplQ.U();
            androidx.compose.ui.c_2 materializedModifier = ComposedModifierKt.d(composerImplQ, paddedModifier);
            ComposeUiNode.h.getClass();
            // nodeFactory and the setter functions declared below are reused by the bottom column,
            // so they must stay declared before it.
            Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.b;
            a2.d_2 applier = composerImplQ.a;
            if (!(applier instanceof a2.d_2)) {
                p1_2.m();
                throw null;
            }
            composerImplQ.u();
            if (composerImplQ.O) {
                composerImplQ.C(nodeFactory);
            } else {
                composerImplQ.E();
            }
            Function2<ComposeUiNode, q_2, Unit> setMeasurePolicy = ComposeUiNode.Companion.g;
            Updater.b(composerImplQ, measurePolicy, setMeasurePolicy);
            Function2<ComposeUiNode, a2.p_2, Unit> setLocalMap = ComposeUiNode.Companion.f;
            Updater.b(composerImplQ, localMap, setLocalMap);
            Function2<ComposeUiNode, Integer, Unit> setCompositeKeyHash = ComposeUiNode.Companion.i;
            // The key hash is written only when O is set or the value g returns differs from it.
            if (composerImplQ.O || !Intrinsics.areEqual(composerImplQ.g(), Integer.valueOf(compositeKeyHash))) {
                ae.b_2.g(compositeKeyHash, composerImplQ, compositeKeyHash, setCompositeKeyHash);
            }
            Function2<ComposeUiNode, androidx.compose.ui.c_2, Unit> setModifier = ComposeUiNode.Companion.d;
            Updater.b(composerImplQ, materializedModifier, setModifier);
            androidx.compose.ui.c_2 listModifier = n_2.d(companion);
            if ((1.0F > 0.0 ? 1 : 0) == 0) {
                throw new IllegalArgumentException("invalid weight 1.0; must be greater than zero".toString());
            }
            // The list takes every parameter except registrationInfo and onProceed, plus
            // windowInfo, uriHandler and focusManager. Those two parameters are used only by the
            // bottom column below.
            LazyDslKt.b(ab.c_2.c(1.0F, true, listModifier), null, null, false, null, null, null, false,
                    new AddCommunityViewKt$AddCommunityView$1$1(windowInfo, districtsList, selectedDistrictIndex,
                    districtTextStateError, getCommunities, onValidateDistrict, communitiesList, selectedCommunityIndex,
                    communityTextStateError, onValidateCommunity, unitTextState, unitTextStateError,
                    onValidateUnitNumber, uriHandler, focusManager), composerImplQ, 0, 254);
            // The bottom column repeats the outer column's node steps in the same order, with its
            // own modifier, key hash and local map.
            androidx.compose.ui.c_2 bottomModifier = PaddingKt.f(n_2.f(companion), 0.0F, 0.0F, 3);
            androidx.compose.foundation.layout.f_2 bottomMeasurePolicy = e_2.a(verticalArrangement, columnAlignment, composerImplQ, 0);
            int bottomCompositeKeyHash = composerImplQ.P;
            z0_2 bottomLocalMap = composerImplQ.U();
            androidx.compose.ui.c_2 bottomMaterializedModifier = ComposedModifierKt.d(composerImplQ, bottomModifier);
            if (!(applier instanceof a2.d_2)) {
                p1_2.m();
                throw null;
            }
            composerImplQ.u();
            if (composerImplQ.O) {
                composerImplQ.C(nodeFactory);
            } else {
                composerImplQ.E();
            }
            Updater.b(composerImplQ, bottomMeasurePolicy, setMeasurePolicy);
            Updater.b(composerImplQ, bottomLocalMap, setLocalMap);
            if (composerImplQ.O || !Intrinsics.areEqual(composerImplQ.g(), Integer.valueOf(bottomCompositeKeyHash))) {
                ae.b_2.g(bottomCompositeKeyHash, composerImplQ, bottomCompositeKeyHash, setCompositeKeyHash);
            }
            Updater.b(composerImplQ, bottomMaterializedModifier, setModifier);
            u_2.b(PaddingKt.d(companion, dimensions.c), composerImplQ);
            // The value is cast to String. A null skips only the text, and the proceed button
            // below is drawn either way.
            String value = (String) registrationInfo.getValue();
            // This call runs before the optional text and Y(false) runs after it on both paths, so
            // edits to the conditional should keep it between them.
            composerImplQ.f(2113867224);
            d_2.a_2 centerAlignment = l2.b_2.a_2.n;
            // Show the registration info text only when present.
            if (value != null) {
                float horizontalPadding = dimensions.c;
                Body3Kt.a(ab.d_2.c(centerAlignment, PaddingKt.h(companion, horizontalPadding, 0.0F, horizontalPadding, 0.0F, 10)),
                        value, 0, 0, 0, ij.a_2.H, null, null, null, 3, composerImplQ, 196608, 476);
                Unit unit = Unit.INSTANCE;
            }
            composerImplQ.Y(false);
            // The label comes from the proceed string resource. Clicks go to a lambda object
            // holding uriHandler, focusManager and onProceed, and this is the only place onProceed
            // is passed.
            SolidActionOutlinedButtonKt.a(ab.d_2.c(centerAlignment, ae.b_2.a(companion, dimensions.c, composerImplQ, companion)),
                    null, null, j_2.R(R.string.proceed, composerImplQ), 0L, 0L, null, null, 0, false,
                    new AddCommunityViewKt$AddCommunityView$1$2$2(uriHandler, focusManager, onProceed), null,
                    composerImplQ, 0, 0, 3062);
            o1.d_2.e(companion, dimensions.c, composerImplQ, true, true);
        }
        g1_2 scope = composerImplQ.c0();
        if (scope != null) {
            // The stored lambda captures the caller's original changed and changed1, not the
            // computed dirty values, together with all fourteen parameters, so a rerun repeats the
            // change checks from those inputs.
            scope.d = new AddCommunityViewKt$AddCommunityView$2(changed, changed1, selectedDistrictIndex,
                    selectedCommunityIndex, registrationInfo, unitTextState, unitTextStateError, districtTextStateError,
                    communityTextStateError, districtsList, communitiesList, onValidateDistrict, onValidateCommunity,
                    onValidateUnitNumber, onProceed, getCommunities);
        }
    }
}
