/*
 * Draws the listing header as a single layout node. It opens a reusable node and sets the node's
 * measure policy, composition locals, key hash and modifier. It then emits the select-unit text
 * between two padded elements and closes the node. Both paddings use twice the window's medium
 * spacing. When no input changed and the composer may skip, the whole body is skipped.
 */
package com.garnolio.fenrilin.presentation.ui.identity_badge.listing

import androidx.activity.u_2
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.layout.n_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.i_2
import c0.j_2
import com.garnolio.fenrilin.presentation.components.text.Body1Kt
import com.garnolio.marsaBaghush.R
import kotlin.jvm.internal.Lambda
import l2.b_2
import ui.theme.PermitStatusColors
import windowsize.WindowInfo

internal class `IdentityBadgesViewKt$IdentityBadgesView$2$1$1`(
    @JvmField val sizes: WindowInfo
) : Lambda<Unit>(3), (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // The body is skipped only when the masked flags report no change and the composer allows
        // skipping. Otherwise the node is built or updated.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Column layout node holding the header text
            val modifier = n_2.d(Modifier)
            val measurePolicy = e_2.a(c_2.c, b_2.a_2.m, composer, 0)
            val compositeKeyHash = composer.currentCompositeKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = ComposedModifierKt.d(composer, modifier)
            val factory = ComposeUiNode.Constructor
            // invalidApplier throws, so the node is built only under an Applier.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // A new node is created only on first insertion; on recomposition the existing node is
            // reused and the setters below update it in place. The endNode call at the end must
            // pair with startReusableNode.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater.b(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater.b(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only on insertion or when it differs from the remembered
            // value. An unchanged hash skips both the remember and the apply.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            Updater.b(composer, materialized, ComposeUiNode.SetModifier)
            // Twice the medium spacing, so a medium spacing of 8 gives 16. The same width is
            // computed again after the text.
            val width = sizes.spacing.medium * 2f
            u_2.b(PaddingKt.d(Modifier, width), composer)
            val text = j_2.R(R.string.identity_badge_select_unit, composer)
            val alignment = b_2.a_2.n
            Body1Kt.Body1Text(
                HorizontalAlignElement(alignment), text, 0, 0, 0, PermitStatusColors.bodyText, null, null,
                i_2.u, 3, composer, 100859904, 220
            )
            val width2 = sizes.spacing.medium * 2f
            u_2.b(PaddingKt.d(Modifier, width2), composer)
            composer.endNode()
        }
    }
}
