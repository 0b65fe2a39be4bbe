/*
 * Builds a Compose form whose parameters are named for district and community lists, their
 * selected indices, a unit number field, their error texts, validators, a registration text and a
 * proceed callback. The one method folds per-parameter checks into two flag words. It then either
 * skips the body or emits an outer column with two children: a weighted list fed by a content
 * object, and a bottom column with optional registrationInfo text, a proceed button and a closing
 * spacer. Last, it registers a restart object built from the original flag words and arguments.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.add_community_dorra;

import scope.BoxScopeInstance;
import scope.ColumnScopeInstance;

import androidx.activity.u_2;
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
import com.garnolio.fenrilin.presentation.components.text.Body3Kt;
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

import ui.theme.PermitStatusColors;

import windowsize.WindowInfo;
import windowsize.WindowInfoKt;

/**
 * Holds only the static composable below and keeps no state of its own.
 */
public final class AddCommunityDorraViewKt {

    /**
     * i10 and i11 carry the caller's change bits in 3-bit slots, one per parameter, in the order
     * of the checks below rather than declaration order. i10 holds ten slots, from
     * registrationInfo through getCommunities, and i11 holds onValidateDistrict,
     * onValidateCommunity, onValidateUnitNumber and onProceed.
     */
    public static final void AddCommunityView(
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
            Function0 onValidateDistrict,
            Function0 function0,
            Function0 function02,
            Function0 function03,
            Function2 function2) {
        // The messages tie the generic names to roles: mutableLiveData is registrationInfo,
        // mutableLiveData2 unitTextState, function0 onValidateCommunity, function02
        // onValidateUnitNumber, function03 onProceed and function2 getCommunities.
        Intrinsics.checkNotNullParameter(mutableLiveData, "registrationInfo");
        Intrinsics.checkNotNullParameter(state, "districtsList");
        Intrinsics.checkNotNullParameter(state2, "communitiesList");
        Intrinsics.checkNotNullParameter(mutableIntState, "selectedDistrictIndex");
        Intrinsics.checkNotNullParameter(mutableIntState2, "selectedCommunityIndex");
        Intrinsics.checkNotNullParameter(mutableLiveData2, "unitTextState");
        Intrinsics.checkNotNullParameter(mutableLiveData3, "unitTextStateError");
        Intrinsics.checkNotNullParameter(mutableLiveData4, "districtTextStateError");
        Intrinsics.checkNotNullParameter(mutableLiveData5, "communityTextStateError");
        Intrinsics.checkNotNullParameter(function2, "getCommunities");
        Intrinsics.checkNotNullParameter(onValidateDistrict, "onValidateDistrict");
        Intrinsics.checkNotNullParameter(function0, "onValidateCommunity");
        Intrinsics.checkNotNullParameter(function02, "onValidateUnitNumber");
        Intrinsics.checkNotNullParameter(function03, "onProceed");
        ComposerImpl composerImpl = composer.q(1101237243);
        // Flags recording which parameters changed since the last composition
        int i12 = i10;
        // A slot is filled only when the caller left it zero. It gets the high value (4, 32, 256,
        // ...) when the check returns true and the low one (2, 16, 128, ...) when false. For
        // example, registrationInfo's mask 14 covers bits 1-3, so it ends as 4 or 2; a caller-set
        // value there is kept as is.
        if ((i10 & 14) == 0) {
            i12 |= composerImpl.M(mutableLiveData) ? 4 : 2;
        }
        if ((i10 & 112) == 0) {
            i12 |= composerImpl.M(state) ? 32 : 16;
        }
        if ((i10 & 896) == 0) {
            i12 |= composerImpl.M(state2) ? 256 : 128;
        }
        if ((i10 & 7168) == 0) {
            i12 |= composerImpl.M(mutableIntState) ? 2048 : 1024;
        }
        if ((i10 & 57344) == 0) {
            i12 |= composerImpl.M(mutableIntState2) ? 16384 : 8192;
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
        if ((234881024 & i10) == 0) {
            i12 |= composerImpl.M(mutableLiveData5) ? 67108864 : 33554432;
        }
        if ((i10 & 1879048192) == 0) {
            i12 |= composerImpl.m(function2) ? 536870912 : 268435456;
        }
        // Second flag word with the same 3-bit layout, starting again at mask 14, for the four
        // remaining callbacks.
        int i14 = i11;
        if ((i11 & 14) == 0) {
            i14 |= composerImpl.m(onValidateDistrict) ? 4 : 2;
        }
        if ((i11 & 112) == 0) {
            i14 |= composerImpl.m(function0) ? 32 : 16;
        }
        if ((i11 & 896) == 0) {
            i14 |= composerImpl.m(function02) ? 256 : 128;
        }
        if ((i11 & 7168) == 0) {
            i14 |= composerImpl.m(function03) ? 2048 : 1024;
        }
        int i15 = i12;
        // Skip when nothing changed and the composer allows skipping
        if ((i15 & 1533916891) == 306783378 && (i14 & 5851) == 1170 && composerImpl.v()) {
            // Nothing is emitted here, but control still reaches the restart registration after
            // the if.
            composerImpl.z();
        } else {
            // The list content and the proceed button's click object both receive these same two
            // instances.
            Navigator navigator = (Navigator) composerImpl.t(CompositionLocalsKt.n);
            FocusManager focusManager =
                    (FocusManager) composerImpl.t(CompositionLocalsKt.g);
            // windowDimensions.verticalPadding is the one spacing value reused for the outer
            // padding, the u_2.b modifier, the text, the button and the closing spacer, and it
            // also reaches the list content.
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
            // i16 is read before the node starts so it can be compared with the stored value
            // afterwards. startAndRunGroup with function26 runs only on a mismatch or when O is
            // set.
            int i16 = composerImpl.P;
            PersistentCompositionLocalMap compositionLocalMapU = composerImpl.U();
            Modifier modifierD = ComposedModifierKt.d(composerImpl, modifierH);
            ComposeUiNode.h.getClass();
            Function0<ComposeUiNode> function04 = ComposeUiNode.Companion.b;
            // If field a is not an Applier, invalidApplier is called and throw null follows, which
            // raises a NullPointerException if invalidApplier returns, so nothing below runs.
            if (!(composerImpl.a instanceof Applier)) {
                FragmentViewModelLazyKt.invalidApplier();
                throw null;
            }
            composerImpl.u();
            if (composerImpl.O) {
                composerImpl.C(function04);
            } else {
                composerImpl.E();
            }
            // These four setters are read once here and reused for the bottom column's node.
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
            // The content object gets everything except registrationInfo and onProceed, which
            // belong to the bottom column. The district group travels with getCommunities and
            // onValidateDistrict, the community group with onValidateCommunity, and unitTextState
            // with its error and onValidateUnitNumber.
            AddCommunityDorraViewKt$AddCommunityView$1$1 addCommunityDorraViewKt$AddCommunityView$1$1 =
                    new AddCommunityDorraViewKt$AddCommunityView$1$1(
                            windowInfoRememberWindowInfo,
                            state,
                            mutableIntState,
                            mutableLiveData4,
                            function2,
                            onValidateDistrict,
                            state2,
                            mutableIntState2,
                            mutableLiveData5,
                            function0,
                            mutableLiveData2,
                            mutableLiveData3,
                            function02,
                            focusManager,
                            navigator);
            if (!(1.0f
                    > 0.0f)) {
                throw new IllegalArgumentException(
                        "invalid weight 1.0; must be greater than zero");
            }
            // The list is the only weighted child of the outer column (weight 1.0, fill true) and
            // comes before the bottom column.
            LazyDslKt.b(
                    ColumnScopeInstance.weight(1.0f, true, modifierD2),
                    null,
                    null,
                    false,
                    null,
                    null,
                    null,
                    false,
                    addCommunityDorraViewKt$AddCommunityView$1$1,
                    composerImpl,
                    0,
                    254);
            // The bottom column's own modifier carries no verticalPadding; its text and button add
            // it in their own modifiers.
            Modifier modifierF = PaddingKt.f(SizeKt.f(companion), 0.0f, 0.0f, 3);
            f_2 measurePolicyA2 = ColumnKt.a(vertical, horizontal, composerImpl, 0);
            // i17 plays the same role for this node as i16 did for the outer one.
            int i17 = composerImpl.P;
            PersistentCompositionLocalMap compositionLocalMapU2 = composerImpl.U();
            Modifier modifierD3 = ComposedModifierKt.d(composerImpl, modifierF);
            if (!(composerImpl.a instanceof Applier)) {
                FragmentViewModelLazyKt.invalidApplier();
                throw null;
            }
            composerImpl.u();
            if (composerImpl.O) {
                composerImpl.C(function04);
            } else {
                composerImpl.E();
            }
            Updater.b(composerImpl, measurePolicyA2, function22);
            Updater.b(composerImpl, compositionLocalMapU2, function24);
            if (composerImpl.O || !Intrinsics.areEqual(composerImpl.g(), Integer.valueOf(i17))) {
                ComposeUtils.startAndRunGroup(i17, composerImpl, i17, function26);
            }
            Updater.b(composerImpl, modifierD3, function25);
            u_2.b(
                    PaddingKt.d(companion, windowInfoRememberWindowInfo.windowDimensions.verticalPadding),
                    composerImpl);
            // registrationInfo is read once per composition. When it is null the text is left out,
            // but the button and spacer still appear. The call with -1849005051 and Y(false)
            // enclose this branch either way.
            String str = (String) mutableLiveData.getValue();
            composerImpl.f(-1849005051);
            if (str != null) {
                float verticalPadding2 = windowInfoRememberWindowInfo.windowDimensions.verticalPadding;
                // The text is centred and passes verticalPadding in the same first and third value
                // positions as the outer column's padding call.
                Body3Kt.Body3Text(
                        BoxScopeInstance.align(
                                Alignment.Companion.getCenterHorizontally(),
                                PaddingKt.h(companion, verticalPadding2, 0.0f, verticalPadding2, 0.0f, 10)),
                        str,
                        0,
                        0,
                        0,
                        PermitStatusColors.bodyTextColor,
                        null,
                        null,
                        null,
                        3,
                        composerImpl,
                        196608,
                        476);
                Unit unit = Unit.INSTANCE;
            }
            composerImpl.Y(false);
            // The label comes from R.string.proceed. The click object captures focusManager,
            // navigator and onProceed, so what a tap does is decided there.
            SolidActionOutlinedButtonKt.SolidOutlinedButton(
                    BoxScopeInstance.align(
                            Alignment.Companion.getCenterHorizontally(),
                            ComposeUtils.applyPaddedModifier(companion, windowInfoRememberWindowInfo.windowDimensions.verticalPadding, composerImpl, companion)),
                    null,
                    null,
                    StringResources_androidKt.stringResource(R.string.proceed, composerImpl, 0),
                    0L,
                    0L,
                    null,
                    null,
                    0,
                    false,
                    new AddCommunityDorraViewKt$AddCommunityView$1$2$2(
                            focusManager, navigator, function03),
                    null,
                    composerImpl,
                    0,
                    0,
                    3062);
            // Runs last in the bottom column, after the button, with verticalPadding and two true
            // flags.
            SpacingKt.endColumnWithSpacer(
                    companion,
                    windowInfoRememberWindowInfo.windowDimensions.verticalPadding,
                    composerImpl,
                    true,
                    true);
        }
        // Register a restart lambda so the scope can recompose with the same arguments
        ScopeUpdateScope scopeUpdateScopeC0 = composerImpl.c0();
        // When c0 returns null, no restart object is set. Otherwise the object gets the original
        // i10 and i11 rather than the computed words, plus every argument except the composer, in
        // declaration order.
        if (scopeUpdateScopeC0 != null) {
            scopeUpdateScopeC0.updateBlock =
                    new AddCommunityDorraViewKt$AddCommunityView$2(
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
                            onValidateDistrict,
                            function0,
                            function02,
                            function03,
                            function2);
        }
    }
}
