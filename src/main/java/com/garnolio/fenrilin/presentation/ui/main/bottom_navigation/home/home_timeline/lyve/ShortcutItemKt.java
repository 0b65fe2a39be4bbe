/*
 * Draws one shortcut tile in Jetpack Compose: a row built from the caller's modifier, holding a
 * clickable SolidCard sized by size. The card's content gets the window info, icon resource,
 * label, line limit and color. Parameter state from changed and defaults is folded into dirty,
 * which decides whether the body runs or is skipped. Afterwards a restart object holding every
 * argument is stored.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.home_timeline.lyve;

import a2.d_2;
import a2.g1_2;
import a2.p1_2;
import a2.z0_2;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.e_2;
import androidx.compose.foundation.layout.f_2;
import androidx.compose.foundation.layout.n_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

import com.garnolio.fenrilin.presentation.components.card.SolidCardKt;

import community.ComposeUtils;

import nm.p_2;

import om.h_2;

import windowsize.WindowInfo;
import windowsize.WindowInfoKt;

public final class ShortcutItemKt {
    /**
     * defaults has one bit per parameter in order, from 1 for size to 64 for onClick. Only
     * modifier (2) and maxLines (32) get fallback values, Modifier.a_2.b and 1.
     */
    public static final void ShortcutItem(float size, Modifier modifier, int iconRes, String label, long color, int maxLines, nm.a_2<bm.f_2> onClick, Composer composer, int changed, int defaults) {
        int dirty;
        Modifier currentModifier = modifier;
        androidx.compose.runtime.b_2 composerImpl = composer.q(-1516829543);
        // Each parameter owns a three-bit slot in dirty whose base is 2, shifted left by 3 per
        // parameter (size 2, modifier 16, up to onClick 524288). A slot already set in changed is
        // kept, and a defaulted one gets 3 times the base. Otherwise the test on composerImpl
        // picks twice the base or the base itself.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = changed | (composerImpl.h(size) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= composerImpl.M(currentModifier) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= composerImpl.j(iconRes) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= composerImpl.M(label) ? 2048 : 1024;
        }
        if ((defaults & 16) != 0) {
            dirty |= 24576;
        } else if ((57344 & changed) == 0) {
            dirty |= composerImpl.k(color) ? 16384 : 8192;
        }
        if ((defaults & 32) != 0) {
            dirty |= 196608;
        } else if ((458752 & changed) == 0) {
            dirty |= composerImpl.j(maxLines) ? 131072 : 65536;
        }
        if ((defaults & 64) != 0) {
            dirty |= 1572864;
        } else if ((3670016 & changed) == 0) {
            dirty |= composerImpl.m(onClick) ? 1048576 : 524288;
        }
        // 599186 is the sum of every slot's base. Under the 2995931 mask a defaulted slot reduces
        // to its base (48 gives 16), while the doubled choice reduces to 0 (32 gives 0). So the
        // body is skipped, calling only composerImpl.z(), when no slot took the doubled choice,
        // changed brought in no other masked bit, and the final test on composerImpl holds.
        if ((2995931 & dirty) != 599186 || !composerImpl.v()) {
            // Fallbacks apply only when the body runs; on the skip path currentModifier stays as
            // passed.
            if ((defaults & 2) != 0) {
                currentModifier = Modifier.a_2.b;
            }
            if ((defaults & 32) != 0) {
                maxLines = 1;
            }
            WindowInfo rememberWindowInfo = WindowInfoKt.rememberWindowInfo(composerImpl);
            Modifier rowModifier = PaddingKt.h(n_2.w(currentModifier, null, 3), 0, 0.0f, 0, 0.0f, 10);
            f_2 measurePolicy = e_2.a(androidx.compose.foundation.layout.c_2.e, l2.b_2.a_2.n, composerImpl, 54);
            int compoundKeyHash = composerImpl.P;
            z0_2 localMap = composerImpl.U();
            Modifier materializedModifier = ComposedModifierKt.d(composerImpl, rowModifier);
            ComposeUiNode.h.getClass();
            nm.a_2<ComposeUiNode> factory = ComposeUiNode.Companion.b;
            if (composerImpl.a instanceof d_2) {
                composerImpl.u();
                if (composerImpl.O) {
                    composerImpl.C(factory);
                } else {
                    composerImpl.E();
                }
                Updater.b(composerImpl, measurePolicy, ComposeUiNode.Companion.g);
                Updater.b(composerImpl, localMap, ComposeUiNode.Companion.f);
                p_2<ComposeUiNode, Integer, bm.f_2> setCompositeKeyHash = ComposeUiNode.Companion.i;
                if (composerImpl.O || !h_2.a(composerImpl.g(), compoundKeyHash)) {
                    ComposeUtils.startAndRunGroup(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash);
                }
                Updater.b(composerImpl, materializedModifier, ComposeUiNode.Companion.d);
                // Like the row's modifier, the card's starts from currentModifier, so the caller's
                // modifier applies to both. This is the only place size shapes the layout.
                Modifier cardModifier = PaddingKt.h(n_2.s(currentModifier, size), 8, 0.0f, 8, 0.0f, 10);
                composerImpl.f(-2020839427);
                boolean onClickChanged = composerImpl.m(onClick);
                Object rememberedOnClick = composerImpl.g();
                // A new HomeViewKt$ShortcutItem$1$1$1 wrapping onClick is built and stored only
                // when the onClick test holds or the stored value is Composer.a_3.a. Otherwise the
                // object read back from composerImpl.g() is reused.
                if (onClickChanged || rememberedOnClick == Composer.a_3.a) {
                    rememberedOnClick = new HomeViewKt$ShortcutItem$1$1$1(onClick);
                    composerImpl.G(rememberedOnClick);
                }
                composerImpl.Y(false);
                SolidCardKt.SolidCard(ClickableKt.c(cardModifier, false, null, (nm.a_2) rememberedOnClick, 7), 0L, null, 0.0f, 0L, i2.a_2.b(composerImpl, 180662072, new HomeViewKt$ShortcutItem$1$2(rememberWindowInfo, iconRes, label, maxLines, color)), composerImpl, 196608, 30);
                composerImpl.Y(true);
            } else {
                p1_2.m();
                throw null;
            }
        } else {
            composerImpl.z();
        }
        g1_2 scope = composerImpl.c0();
        if (scope != null) {
            // Keeps every argument, with modifier and maxLines taken after any fallback, plus the
            // original changed and defaults.
            scope.d = new HomeViewKt$ShortcutItem$2(size, currentModifier, iconRes, label, color, maxLines, onClick, changed, defaults);
        }
    }
}
