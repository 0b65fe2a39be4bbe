/*
 * Builds the add-community form as one Compose function: a column whose upper part is a lazy list
 * and whose lower part holds an optional registration note and a submit button. The list's content
 * object receives the district and community lists, their selected-index holders, the unit text,
 * the three error states, the three validation callbacks and getCommunities. It also receives the
 * focus manager and keyboard controller read from composition locals. The submit button's click
 * object gets those same two plus onProceed. The function first packs change flags for each
 * argument and may skip the body, and at the end it registers an object that holds every argument
 * for a later call.
 */
package com.garnolio.fenrilin.presentation.ui.manage_properties.add_community;

import a2.d2_2;
import a2.g1_2;
import a2.p1_2;
import a2.s0_2;
import a2.v0_2;
import a2.z0_2;

import androidx.activity.u_2;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.e_2;
import androidx.compose.foundation.layout.n_2;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.b_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;

import c0.j_2;

import com.garnolio.fenrilin.presentation.components.button.SolidActionOutlinedButtonKt;
import com.garnolio.fenrilin.presentation.components.text.Body3Kt;
import com.garnolio.marsaBaghush.R;

import windowsize.Dimensions;
import windowsize.WindowInfo;
import windowsize.WindowInfoKt;

import k3.w1_2;

import l2.d_2;

import nm.p_2;

import om.h_2;

import q2.f_2;

import ui.theme.PermitStatusColors;

public final class AddCommunityViewKt {
    /**
     * changed covers the nine state arguments and getCommunities, and changed1 covers the four
     * callbacks. Each argument has a three-bit slot starting at bit 1. The slots follow the order
     * of the checks below, not the parameter order.
     */
    public static final void AddCommunityView(int changed, int changed1, androidx.compose.runtime.a_2 composer,
                                              s0_2 selectedDistrictIndex, s0_2 selectedCommunityIndex,
                                              v0_2 registrationInfo, v0_2 unitTextState,
                                              v0_2 unitTextStateError, v0_2 districtTextStateError,
                                              v0_2 communityTextStateError,
                                              d2_2 districtsList, d2_2 communitiesList,
                                              nm.a_2 onValidateDistrict, nm.a_2 onValidateCommunity,
                                              nm.a_2 onValidateUnitNumber, nm.a_2 onProceed,
                                              p_2 getCommunities) {
        b_2 composerImpl = composer.q(1970419207);
        // Change flags of the parameters, used to decide whether the body can be skipped
        int dirty;
        // A slot the caller left at zero is filled from M or m: 4 when that call returns true, 2
        // when it returns false. A slot the caller already set is kept as it is. For example,
        // registrationInfo uses bits 1 to 3 and districtsList uses bits 4 to 6.
        if ((changed & 0xe) == 0) {
            dirty = (composerImpl.M(registrationInfo) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composerImpl.M(districtsList) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= composerImpl.M(communitiesList) ? 256 : 128;
        }
        if ((changed & 0x1c00) == 0) {
            dirty |= composerImpl.M(selectedDistrictIndex) ? 2048 : 1024;
        }
        if ((changed & 0xe000) == 0) {
            dirty |= composerImpl.M(selectedCommunityIndex) ? 16384 : 8192;
        }
        if ((changed & 0x70000) == 0) {
            dirty |= composerImpl.M(unitTextState) ? 131072 : 65536;
        }
        if ((changed & 0x380000) == 0) {
            dirty |= composerImpl.M(unitTextStateError) ? 1048576 : 524288;
        }
        if ((changed & 0x1c00000) == 0) {
            dirty |= composerImpl.M(districtTextStateError) ? 8388608 : 4194304;
        }
        if ((changed & 0xe000000) == 0) {
            dirty |= composerImpl.M(communityTextStateError) ? 67108864 : 33554432;
        }
        if ((changed & 0x70000000) == 0) {
            dirty |= composerImpl.m(getCommunities) ? 536870912 : 268435456;
        }
        int dirty1;
        if ((changed1 & 0xe) == 0) {
            dirty1 = changed1 | (composerImpl.m(onValidateDistrict) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 0x70) == 0) {
            dirty1 |= composerImpl.m(onValidateCommunity) ? 32 : 16;
        }
        if ((changed1 & 0x380) == 0) {
            dirty1 |= composerImpl.m(onValidateUnitNumber) ? 256 : 128;
        }
        if ((changed1 & 0x1c00) == 0) {
            dirty1 |= composerImpl.m(onProceed) ? 2048 : 1024;
        }
        // Each mask keeps bit 0 and the first and last bit of every slot, and each target equals
        // every slot set to 2. A slot holding 4 clears the bit the target needs, so one changed
        // argument forces the body to run. Even when every argument is unchanged, the body is
        // skipped only if v() also returns true.
        if ((dirty & 0x5b6db6db) == 306783378 && (dirty1 & 0x16db) == 1170 && composerImpl.v()) {
            composerImpl.z();
        } else {
            // Neither local is used directly here; both are passed to the list content and to the
            // submit click object.
            w1_2 keyboardController = (w1_2) composerImpl.t(CompositionLocalsKt.n);
            f_2 focusManager = (f_2) composerImpl.t(CompositionLocalsKt.g);
            WindowInfo windowInfo = WindowInfoKt.getWindowInfo(composerImpl);
            Dimensions dimensions = windowInfo.dimensions;
            float dimensionResource = dimensions.verticalPadding;
            androidx.compose.ui.c_2.a_2 companion = androidx.compose.ui.c_2.a_2.b;
            // verticalPadding serves as every inset and gap in this layout: the column padding
            // here, the gap before the note, the note's padding and the space around the button.
            androidx.compose.ui.c_2 columnModifier = PaddingKt.h(n_2.d(companion), dimensionResource, 0.0f, dimensionResource, 0.0f, 10);
            d_2.a_2 horizontalAlignment = l2.b_2.a_2.m;
            androidx.compose.foundation.layout.f_2 columnPolicy = e_2.a(androidx.compose.foundation.layout.c_2.c, horizontalAlignment, composerImpl, 0);
            int compositeKeyHash = composerImpl.P;
            z0_2 localMap = composerImpl.U();
            androidx.compose.ui.c_2 materializedModifier = ComposedModifierKt.d(composerImpl, columnModifier);
            ComposeUiNode.h.getClass();
            nm.a_2 nodeFactory = ComposeUiNode.Companion.b;
            a2.d_2 applier = composerImpl.a;
            // applier is declared as a2.d_2, so this check fails only when it is null; p1_2.m()
            // then runs and the next statement throws.
            if (!(applier instanceof a2.d_2)) {
                p1_2.m();
                throw null;
            }
            // When O is true, a new node is created from nodeFactory; otherwise E() is called. The
            // Updater calls then apply the policy, the local map and the modifier, writing
            // compositeKeyHash only when O is true or g() no longer equals it.
            composerImpl.u();
            if (composerImpl.O) {
                composerImpl.C(nodeFactory);
            } else {
                composerImpl.E();
            }
            Updater.b(composerImpl, columnPolicy, ComposeUiNode.Companion.g);
            Updater.b(composerImpl, localMap, ComposeUiNode.Companion.f);
            if (composerImpl.O || !h_2.a(composerImpl.g(), compositeKeyHash)) {
                ae.b_2.g(compositeKeyHash, composerImpl, compositeKeyHash, ComposeUiNode.Companion.i);
            }
            Updater.b(composerImpl, materializedModifier, ComposeUiNode.Companion.d);
            androidx.compose.ui.c_2 listModifier = n_2.d(companion);
            // The weight is the literal 1.0, so this check always passes.
            if (!(1.0f > 0.0)) {
                throw new IllegalArgumentException("invalid weight 1.0; must be greater than zero");
            }
            // The list takes the checked weight, and every form field lives in its content object,
            // so the note and button below stay outside the list.
            LazyDslKt.b(ab.c_2.c(1.0f, true, listModifier), null, null, false, null, null, null, false, new AddCommunityViewKt$AddCommunityView$1$1(windowInfo, districtsList, selectedDistrictIndex, districtTextStateError, getCommunities, onValidateDistrict, communitiesList, selectedCommunityIndex, communityTextStateError, onValidateCommunity, unitTextState, unitTextStateError, onValidateUnitNumber, focusManager, keyboardController), composerImpl, 0, 254);
            // The bottom block repeats the node sequence above with its own policy, key hash and
            // modifier, reusing applier and nodeFactory.
            androidx.compose.ui.c_2 bottomModifier = PaddingKt.f(n_2.f(companion), 0.0f, 0.0f, 3);
            androidx.compose.foundation.layout.f_2 bottomPolicy = e_2.a(androidx.compose.foundation.layout.c_2.c, horizontalAlignment, composerImpl, 0);
            int bottomKeyHash = composerImpl.P;
            z0_2 bottomLocalMap = composerImpl.U();
            androidx.compose.ui.c_2 bottomMaterializedModifier = ComposedModifierKt.d(composerImpl, bottomModifier);
            if (!(applier instanceof a2.d_2)) {
                p1_2.m();
                throw null;
            }
            composerImpl.u();
            if (composerImpl.O) {
                composerImpl.C(nodeFactory);
            } else {
                composerImpl.E();
            }
            Updater.b(composerImpl, bottomPolicy, ComposeUiNode.Companion.g);
            Updater.b(composerImpl, bottomLocalMap, ComposeUiNode.Companion.f);
            if (composerImpl.O || !h_2.a(composerImpl.g(), bottomKeyHash)) {
                ae.b_2.g(bottomKeyHash, composerImpl, bottomKeyHash, ComposeUiNode.Companion.i);
            }
            Updater.b(composerImpl, bottomMaterializedModifier, ComposeUiNode.Companion.d);
            u_2.b(PaddingKt.d(companion, dimensions.verticalPadding), composerImpl);
            String str = (String) registrationInfo.getValue();
            // The note is drawn only when registrationInfo holds a non-null string; the f call and
            // Y(false) enclose that branch whether or not it draws.
            composerImpl.f(1211053780);
            d_2.a_2 itemAlignment = l2.b_2.a_2.n;
            if (str != null) {
                Body3Kt.Body3Text(ab.d_2.c(itemAlignment, PaddingKt.h(companion, dimensions.verticalPadding, 0.0f, dimensions.verticalPadding, 0.0f, 10)), str, 0, 0, 0, PermitStatusColors.infoTextColor, null, null, null, 3, composerImpl, 196608, 476);
            }
            composerImpl.Y(false);
            // The label comes from R.string.submit_send, and the click object gets focusManager,
            // keyboardController and onProceed, so what submitting does is decided by the caller's
            // onProceed.
            SolidActionOutlinedButtonKt.SolidActionOutlinedButton(ab.d_2.c(itemAlignment, ae.b_2.a(companion, dimensions.verticalPadding, composerImpl, companion)), null, null, j_2.R(R.string.submit_send, composerImpl), 0L, 0L, null, null, 0, false, new AddCommunityViewKt$AddCommunityView$1$2$2(focusManager, keyboardController, onProceed), null, composerImpl, 0, 0, 3062);
            o1.d_2.e(companion, dimensions.verticalPadding, composerImpl, true, true);
        }
        // When c0() returns a scope, its d field gets an object holding both flag words and every
        // original argument; when it returns null, nothing is registered.
        g1_2 scope = composerImpl.c0();
        if (scope == null) {
            return;
        }
        scope.d = new AddCommunityViewKt$AddCommunityView$2(changed, changed1, selectedDistrictIndex, selectedCommunityIndex, registrationInfo, unitTextState, unitTextStateError, districtTextStateError, communityTextStateError, districtsList, communitiesList, onValidateDistrict, onValidateCommunity, onValidateUnitNumber, onProceed, getCommunities);
    }
}
