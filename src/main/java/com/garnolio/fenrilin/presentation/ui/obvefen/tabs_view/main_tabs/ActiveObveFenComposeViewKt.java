/*
 * Draws a full-size column whose only child is a lazy list that takes the column's remaining space
 * and is padded from the window's size info. The incoming int packs per-input flags, and these,
 * together with the checks made on startRestartGroup, decide whether the body runs or is skipped.
 * When it runs, the column node is emitted inline, and a content lambda is kept across passes and
 * rebuilt only when apiStatus, ticketNumber or navigateToDetails differ. At the end the restart
 * scope, if there is one, receives an object that captures all four arguments.
 */
package com.garnolio.fenrilin.presentation.ui.obvefen.tabs_view.main_tabs;

import a2.d_2;
import a2.g1_2;
import a2.p1_2;
import a2.v0_2;
import a2.z0_2;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.f_2;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

import nm.l_2;
import nm.p_2;

import kotlin.jvm.internal.Intrinsics;

import windowsize.WindowInfo;
import windowsize.WindowInfoKt;

/**
 * Renders the active ObveFen list as a single full-size column holding a weighted lazy list, and
 * re-registers itself for recomposition when its inputs change.
 */
public final class ActiveObveFenComposeViewKt {
    /**
     * Each input owns three bits of i: bits 1 to 3 for apiStatus, 4 to 6 for navigateToDetails and
     * 7 to 9 for ticketNumber. A zero field is filled from a check on startRestartGroup. It gets
     * 4, 32 or 256 when that check returns true, and 2, 16 or 128 when it returns false.
     */
    public static final void ActiveObveFenComposeView(int i, Composer composer, v0_2 apiStatus, SnapshotStateList ticketNumber, l_2 navigateToDetails) {
        Intrinsics.checkNotNullParameter(apiStatus, "apiStatus");
        Intrinsics.checkNotNullParameter(navigateToDetails, "navigateToDetails");
        Intrinsics.checkNotNullParameter(ticketNumber, "ticketNumber");
        ComposerImpl startRestartGroup = composer.q(-228830139);
        int changedFlags;
        int dirty;
        if ((i & 14) == 0) {
            changedFlags = (startRestartGroup.M(apiStatus) ? 4 : 2) | i;
        } else {
            changedFlags = i;
        }
        if ((i & 112) == 0) {
            changedFlags |= startRestartGroup.m(navigateToDetails) ? 32 : 16;
        }
        if ((i & 896) == 0) {
            dirty = changedFlags | (startRestartGroup.M(ticketNumber) ? 256 : 128);
        } else {
            dirty = changedFlags;
        }
        // 146 is 2 + 16 + 128, so the body is skipped only when each field shows its false value
        // under the 731 mask, bit 0 is clear and v() returns true. Example: dirty 148 (apiStatus
        // flagged 4) masks to 144, and 144 ^ 146 is 2, so the body runs.
        if (((dirty & 731) ^ 146) != 0 || !startRestartGroup.v()) {
            WindowInfo rememberWindowInfo = WindowInfoKt.rememberWindowInfo(startRestartGroup);
            Modifier.Companion companion = Modifier.Companion.b;
            Modifier fillMaxSize = SizeKt.d(companion);
            // The measure policy, locals map, key hash and modifier are gathered first because
            // each is written into the column node right after it is created or reused.
            f_2 columnMeasurePolicy = ColumnKt.a(Arrangement.c, l2.b_2.a_2.m, startRestartGroup, 0);
            int compoundKeyHash = startRestartGroup.P;
            z0_2 currentCompositionLocalMap = startRestartGroup.U();
            Modifier materializedModifier = ComposedModifierKt.d(startRestartGroup, fillMaxSize);
            ComposeUiNode.h.getClass();
            nm.a_2<ComposeUiNode> constructor = ComposeUiNode.Companion.b;
            // Emitting continues only when the composer's field a is a d_2; otherwise p1_2.m() is
            // called and null is thrown, so nothing below runs.
            if (!(startRestartGroup.a instanceof d_2)) {
                p1_2.m();
                throw null;
            }
            // Emit the column layout node inline
            startRestartGroup.u();
            // O selects between building a new node from the ComposeUiNode constructor with C and
            // calling E; the Updater writes after this apply on both paths.
            if (startRestartGroup.O) {
                startRestartGroup.C(constructor);
            } else {
                startRestartGroup.E();
            }
            Updater.b(startRestartGroup, columnMeasurePolicy, ComposeUiNode.Companion.g);
            Updater.b(startRestartGroup, currentCompositionLocalMap, ComposeUiNode.Companion.f);
            p_2<ComposeUiNode, Integer, bm.f_2> setCompositeKeyHash = ComposeUiNode.Companion.i;
            // The key hash is written on a new node, or when the value read back with g() differs
            // from compoundKeyHash, so a reused node with the same hash is left untouched.
            if (startRestartGroup.O || !Intrinsics.areEqual(startRestartGroup.g(), compoundKeyHash)) {
                ae.b_2.g(compoundKeyHash, startRestartGroup, compoundKeyHash, setCompositeKeyHash);
            }
            Updater.b(startRestartGroup, materializedModifier, ComposeUiNode.Companion.d);
            // The list first fills the size, then is inset by the padding from rememberWindowInfo,
            // so its margins follow the window dimensions rather than a fixed value.
            Modifier paddedModifier = PaddingKt.d(SizeKt.d(companion), rememberWindowInfo.windowDimensions.padding);
            if ((1.0F > 0.0 ? 1 : 0) == 0) {
                throw new IllegalArgumentException("invalid weight 1.0; must be greater than zero".toString());
            }
            // Weight 1.0 with fill true hands the list all the height the column has left, and
            // since the column has no other child, that is the whole column.
            Modifier weightedModifier = paddedModifier.then(new LayoutWeightElement(1.0F, true));
            startRestartGroup.f(222126003);
            boolean invalid = startRestartGroup.M(ticketNumber) | startRestartGroup.M(apiStatus) | startRestartGroup.m(navigateToDetails);
            Object rememberedValue = startRestartGroup.g();
            // The stored lambda is reused unless invalid is true or the slot still holds the
            // Composer.Companion.a marker, as on the first pass. In either of those cases, a new
            // lambda capturing ticketNumber, apiStatus and navigateToDetails replaces it through
            // G.
            if (invalid || rememberedValue == Composer.Companion.a) {
                rememberedValue = new ActiveObveFenComposeViewKt$ActiveObveFenComposeView$1$1$1(ticketNumber, apiStatus, navigateToDetails);
                startRestartGroup.G(rememberedValue);
            }
            l_2 content = (l_2) rememberedValue;
            startRestartGroup.Y(false);
            // The list receives only the weighted modifier and the content lambda, so its items
            // come entirely from that lambda.
            LazyDslKt.b(weightedModifier, null, null, false, null, null, null, false, content, startRestartGroup, 0, 254);
            startRestartGroup.Y(true);
        } else {
            startRestartGroup.z();
        }
        // c0() may return null, in which case nothing is registered; otherwise field d takes a $2
        // object holding i and the three inputs.
        g1_2 endRestartGroup = startRestartGroup.c0();
        if (endRestartGroup != null) {
            endRestartGroup.d = new ActiveObveFenComposeViewKt$ActiveObveFenComposeView$2(i, apiStatus, ticketNumber, navigateToDetails);
        }
    }
}
