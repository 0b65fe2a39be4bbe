package extensions

import androidx.appcompat.widget.Toolbar

/** Tints the toolbar's up (navigation) icon with [color]. */
fun Toolbar.setNavigationIconColor(color: Int) {
    // mutate keeps the tint off the shared drawable. A missing icon does nothing.
    navigationIcon?.mutate()?.setTint(color)
}
