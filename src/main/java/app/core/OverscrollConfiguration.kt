package app.core

import g1.FourSidePadding
import g1.PaddingValues
import androidx.compose.ui.graphics.Color

/**
 * Configuration for the overscroll effect: an opaque 0xFF666666 grey glow and no extra
 * padding around the area in which the effect is drawn.
 */
class OverscrollConfiguration {
    /**
     * The packed value holds 0xFF666666 in its upper 32 bits, the grey stated above.
     */
    val glowColor: Color = Color(0xFF66666600000000UL)

    @JvmField
    val drawPadding: PaddingValues = FourSidePadding(0f, 0f, 0f, 0f)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match, so a subclass instance never equals this class.
        if (OverscrollConfiguration::class.java != other?.javaClass) return false
        other as OverscrollConfiguration
        if (glowColor != other.glowColor) return false
        if (drawPadding != other.drawPadding) return false
        return true
    }

    /**
     * Uses the same two fields as equals, so equal configurations hash equally.
     */
    override fun hashCode(): Int = 31 * glowColor.hashCode() + drawPadding.hashCode()

    override fun toString(): String =
        "OverscrollConfiguration(glowColor=$glowColor, drawPadding=$drawPadding)"
}
