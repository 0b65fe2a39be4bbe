/*
 * Builds a Compose form whose parameters are named for district and community lists and
 * selections, country code and phone fields, their error texts, validators and a proceed callback.
 * The method folds per-parameter checks into two flag words. It then either skips the body or
 * emits an outer column holding a weighted list and a padded bottom column with a submit button
 * and a closing spacer. The list content object gets the field states, validators and focus
 * manager, while the button's click object gets focus manager, navigator and onProceed. A restart
 * object built from the original flag words and arguments is registered last.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.forgot_email;

import scope.BoxScopeInstance;
import scope.ColumnScopeInstance;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.f_2;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;

import state.Applier;
import state.CompositionLocalMap;
import state.FragmentViewModelLazyKt;
import state.MutableIntState;
import state.MutableLiveData;
import state.PersistentCompositionLocalMap;
import state.ScopeUpdateScope;
import state.State;

import androidx.compose.ui.res.StringResources_androidKt;

import com.garnolio.fenrilin.presentation.components.button.SolidActionOutlinedButtonKt;
import com.garnolio.marsaBaghush.R;

import community.ComposeUtils;

import layout.MeasurePolicy;

import platform.Navigator;

import androidx.compose.ui.Alignment;

import functions.Function0;
import functions.Function2;

import spacing.SpacingKt;

import core.Unit;

import intrinsics.Intrinsics;

import focus.FocusManager;

import windowsize.WindowInfo;
import windowsize.WindowInfoKt;

/**
 * Holds only the static composable below and keeps no state of its own.
 */
public final class ForgotEmailViewKt {

    /**
     * i10 and i11 carry the caller's change bits in 3-bit slots, in the order of the checks below.
     * i10 covers districtsList, communitiesList, both selected indices, countryCodeTextState,
     * phoneTextState, the three error states and getCommunities, and i11 covers
     * onValidateDistrict, onValidateCommunity, validatePhone and onProceed.
     */
    public static final void ForgotEmailView(
            int i10,
            int i11,
            Composer composer,
            MutableIntState mutableIntState,
            MutableIntState mutableIntState2,
            MutableLiveData mutableLiveData,
            MutableLiveData mutableLiveData2,
            MutableLiveData mutableLiveData3,
            MutableLiveData mutableLiveData4,
            MutableLiveData mutableLiveData5,
            State state,
            State state2,
            Function0 function0,
            Function0 function02,
            Function0 function03,
            Function0 function04,
            Function2 function2) {
        // The messages tie generic names to roles: mutableLiveData is countryCodeTextState,
        // mutableLiveData2 phoneTextState, mutableLiveData3 phoneTextStateError, function03
        // validatePhone and function04 onProceed.
        Intrinsics.checkNotNullParameter(state, "districtsList");
        Intrinsics.checkNotNullParameter(state2, "communitiesList");
        Intrinsics.checkNotNullParameter(mutableIntState, "selectedDistrictIndex");
        Intrinsics.checkNotNullParameter(mutableIntState2, "selectedCommunityIndex");
        Intrinsics.checkNotNullParameter(mutableLiveData, "countryCodeTextState");
        Intrinsics.checkNotNullParameter(mutableLiveData2, "phoneTextState");
        Intrinsics.checkNotNullParameter(mutableLiveData3, "phoneTextStateError");
        Intrinsics.checkNotNullParameter(mutableLiveData4, "districtTextStateError");
        Intrinsics.checkNotNullParameter(mutableLiveData5, "communityTextStateError");
        Intrinsics.checkNotNullParameter(function2, "getCommunities");
        Intrinsics.checkNotNullParameter(function0, "onValidateDistrict");
        Intrinsics.checkNotNullParameter(function02, "onValidateCommunity");
        Intrinsics.checkNotNullParameter(function03, "validatePhone");
        Intrinsics.checkNotNullParameter(function04, "onProceed");
        ComposerImpl composerImpl = composer.q(1474045313);
        // Flags recording which parameters changed since the last composition
        int i12 = i10;
        // A slot is filled only when the caller left it zero, with the high value (4, 32, ...)
        // when the check returns true and the low one (2, 16, ...) when false. For example,
        // districtsList's mask 14 leaves 4 or 2.
        if ((i10 & 14) == 0) {
            i12 |= composerImpl.M(state) ? 4 : 2;
        }
        if ((i10 & 112) == 0) {
            i12 |= composerImpl.M(state2) ? 32 : 16;
        }
        if ((i10 & 896) == 0) {
            i12 |= composerImpl.M(mutableIntState) ? 256 : 128;
        }
        if ((i10 & 7168) == 0) {
            i12 |= composerImpl.M(mutableIntState2) ? 2048 : 1024;
        }
        if ((i10 & 57344) == 0) {
            i12 |= composerImpl.M(mutableLiveData) ? 16384 : 8192;
        }
        if ((i10 & 458752) == 0) {
            i12 |= composerImpl.M(mutableLiveData2) ? 131072 : 65536;
        }
        if ((i10 & 3670016) == 0) {
            i12 |= composerImpl.M(mutableLiveData3) ? 1048576 : 524288;
        }
        if ((i10 & 29360128) == 0) {
            i12 |= composerImpl.M(mutableLiveData4) ? 8388608 : 4194304;
        }
        if ((i10 & 234881024) == 0) {
            i12 |= composerImpl.M(mutableLiveData5) ? 67108864 : 33554432;
        }
        if ((i10 & 1879048192) == 0) {
            i12 |= composerImpl.m(function2) ? 536870912 : 268435456;
        }
        // Same 3-bit layout, restarting at mask 14, for the four remaining callbacks.
        int i14 = i11;
        if ((i11 & 14) == 0) {
            i14 |= composerImpl.m(function0) ? 4 : 2;
        }
        if ((i11 & 112) == 0) {
            i14 |= composerImpl.m(function02) ? 32 : 16;
        }
        if ((i11 & 896) == 0) {
            i14 |= composerImpl.m(function03) ? 256 : 128;
        }
        if ((i11 & 7168) == 0) {
            i14 |= composerImpl.m(function04) ? 2048 : 1024;
        }
        int i15 = i12;
        // Skip when nothing changed and the composer allows skipping
        if ((i15 & 1533916891) == 306783378 && (i14 & 5851) == 1170 && composerImpl.v()) {
            // Nothing is emitted, but the restart registration below still runs.
            composerImpl.z();
        } else {
            Navigator navigator = (Navigator) composerImpl.t(CompositionLocalsKt.n);
            // A FocusRequester is created only when the stored value equals Composer.Companion.a.
            // It is then handed to G, and the value is cast in both cases.
            Object objG = composerImpl.g();
            if (objG == Composer.Companion.a) {
                objG = new FocusRequester();
                composerImpl.G(objG);
            }
            FocusRequester focusRequester = (FocusRequester) objG;
            // focusManager goes to both the list content and the submit button's click object,
            // while navigator goes only to the button.
            FocusManager focusManager =
                    (FocusManager) composerImpl.t(CompositionLocalsKt.g);
            // windowDimensions.verticalPadding sizes the outer padding, the bottom column's
            // padding, the button and the closing spacer, and it also reaches the list content.
            WindowInfo windowInfoRememberWindowInfo = WindowInfoKt.rememberWindowInfo(composerImpl);
            Modifier.Companion companion = Modifier.Companion.b;
            Modifier modifierH =
                    PaddingKt.h(
                            SizeKt.d(companion),
                            windowInfoRememberWindowInfo.windowDimensions.verticalPadding,
                            0.0f,
                            windowInfoRememberWindowInfo.windowDimensions.verticalPadding,
                            0.0f,
                            10);
            // Both columns are measured with this same Arrangement.c and start alignment.
            Arrangement.Vertical vertical = Arrangement.c;
            Alignment.Horizontal horizontal = Alignment.Companion.getStart();
            f_2 measurePolicyA = ColumnKt.a(vertical, horizontal, composerImpl, 0);
            // i16 is read before the node starts and compared with the stored value afterwards;
            // startAndRunGroup with function26 runs only on a mismatch or when O is set.
            int i16 = composerImpl.P;
            PersistentCompositionLocalMap compositionLocalMapU = composerImpl.U();
            Modifier modifierD = ComposedModifierKt.d(composerImpl, modifierH);
            ComposeUiNode.h.getClass();
            Function0<ComposeUiNode> function05 = ComposeUiNode.Companion.b;
            // A non-Applier in field a leads to invalidApplier and then throw null, so nothing
            // below runs.
            if (!(composerImpl.a instanceof Applier)) {
                FragmentViewModelLazyKt.invalidApplier();
                throw null;
            }
            composerImpl.u();
            if (composerImpl.O) {
                composerImpl.C(function05);
            } else {
                composerImpl.E();
            }
            // The four setters are read once and reused for the bottom column's node.
            Function2<ComposeUiNode, MeasurePolicy, Unit> function22 = ComposeUiNode.Companion.g;
            Function2<ComposeUiNode, CompositionLocalMap, Unit> function24 = ComposeUiNode.Companion.f;
            Function2<ComposeUiNode, Modifier, Unit> function25 = ComposeUiNode.Companion.d;
            Function2<ComposeUiNode, Integer, Unit> function26 = ComposeUiNode.Companion.i;
            Updater.b(composerImpl, measurePolicyA, function22);
            Updater.b(composerImpl, compositionLocalMapU, function24);
            if (composerImpl.O || !Intrinsics.areEqual(composerImpl.g(), Integer.valueOf(i16))) {
                ComposeUtils.startAndRunGroup(i16, composerImpl, i16, function26);
            }
            Updater.b(composerImpl, modifierD, function25);
            Modifier modifierD2 = SizeKt.d(companion);
            // The content object receives the district group with getCommunities and
            // onValidateDistrict, the community group with onValidateCommunity, and the phone,
            // phone error and country code states with validatePhone. It does not receive
            // navigator or onProceed.
            ForgotEmailViewKt$ForgotEmailView$1$1 forgotEmailViewKt$ForgotEmailView$1$1 =
                    new ForgotEmailViewKt$ForgotEmailView$1$1(
                            windowInfoRememberWindowInfo,
                            state,
                            mutableIntState,
                            mutableLiveData4,
                            function2,
                            function0,
                            state2,
                            mutableIntState2,
                            mutableLiveData5,
                            function02,
                            mutableLiveData2,
                            mutableLiveData3,
                            mutableLiveData,
                            function03,
                            focusManager);
            if (!(1.0f
                    > 0.0f)) {
                throw new IllegalArgumentException(
                        "invalid weight 1.0; must be greater than zero");
            }
            // The list is the outer column's only weighted child (weight 1.0, fill true), placed
            // before the bottom column.
            LazyDslKt.b(
                    ColumnScopeInstance.weight(1.0f, true, modifierD2),
                    null,
                    null,
                    false,
                    null,
                    null,
                    null,
                    false,
                    forgotEmailViewKt$ForgotEmailView$1$1,
                    composerImpl,
                    0,
                    254);
            // Unlike the outer column's modifier, this one starts from SizeKt.f before
            // verticalPadding goes into the first and third value positions.
            Modifier modifierF = SizeKt.f(companion);
            float verticalPadding2 = windowInfoRememberWindowInfo.windowDimensions.verticalPadding;
            Modifier modifierH2 =
                    PaddingKt.h(
                            modifierF, verticalPadding2, 0.0f, verticalPadding2, 0.0f, 10);
            f_2 measurePolicyA2 = ColumnKt.a(vertical, horizontal, composerImpl, 0);
            // i17 serves this node as i16 served the outer one.
            int i17 = composerImpl.P;
            PersistentCompositionLocalMap compositionLocalMapU2 = composerImpl.U();
            Modifier modifierD3 = ComposedModifierKt.d(composerImpl, modifierH2);
            if (!(composerImpl.a instanceof Applier)) {
                FragmentViewModelLazyKt.invalidApplier();
                throw null;
            }
            composerImpl.u();
            if (composerImpl.O) {
                composerImpl.C(function05);
            } else {
                composerImpl.E();
            }
            Updater.b(composerImpl, measurePolicyA2, function22);
            Updater.b(composerImpl, compositionLocalMapU2, function24);
            if (composerImpl.O || !Intrinsics.areEqual(composerImpl.g(), Integer.valueOf(i17))) {
                ComposeUtils.startAndRunGroup(i17, composerImpl, i17, function26);
            }
            Updater.b(composerImpl, modifierD3, function25);
            // The button gets its own verticalPadding-based modifier on top of the column's
            // padding, and that modifier is then centred through ColumnScopeInstance.align.
            Modifier modifierPadded =
                    ComposeUtils.applyPaddedModifier(
                            companion,
                            windowInfoRememberWindowInfo.windowDimensions.verticalPadding,
                            composerImpl,
                            companion);
            // The label comes from R.string.submit. The click object captures focusManager,
            // navigator and onProceed, so what a tap does is decided there.
            SolidActionOutlinedButtonKt.SolidOutlinedButton(
                    ColumnScopeInstance.align(
                            Alignment.Companion.getCenterHorizontally(),
                            modifierPadded),
                    null,
                    null,
                    StringResources_androidKt.stringResource(R.string.submit, composerImpl, 0),
                    0L,
                    0L,
                    null,
                    null,
                    0,
                    false,
                    new ForgotEmailViewKt$ForgotEmailView$1$2$1(
                            focusManager, navigator, function04),
                    null,
                    composerImpl,
                    0,
                    0,
                    3062);
            // Runs last in the bottom column with verticalPadding and two true flags.
            SpacingKt.endColumnWithSpacer(
                    companion,
                    windowInfoRememberWindowInfo.windowDimensions.verticalPadding,
                    composerImpl,
                    true,
                    true);
        }
        // Register a restart lambda so the scope can recompose with the same arguments
        ScopeUpdateScope scopeUpdateScopeC0 = composerImpl.c0();
        // With a null result from c0 no restart object is set. Otherwise it gets the original i10
        // and i11 rather than i12 and i14, plus every argument except the composer, in declaration
        // order.
        if (scopeUpdateScopeC0 != null) {
            scopeUpdateScopeC0.updateBlock =
                    new ForgotEmailViewKt$ForgotEmailView$2(
                            i10,
                            i11,
                            mutableIntState,
                            mutableIntState2,
                            mutableLiveData,
                            mutableLiveData2,
                            mutableLiveData3,
                            mutableLiveData4,
                            mutableLiveData5,
                            state,
                            state2,
                            function0,
                            function02,
                            function03,
                            function04,
                            function2);
        }
    }
}
