package com.garnolio.fenrilin.presentation.components.multifab

/** Whether the multi floating action button shows its items. */
enum class MultiFabState {
    /**
     * Only the main button shows; the items are hidden.
     */
    COLLAPSED,
    EXPANDED
}
