/*
 * Two singleton actions, Refresh and Load, compared by identity or type.
 */
package com.garnolio.fenrilin.presentation.ui.discover.details

sealed class DetailsAction {
    object Refresh : DetailsAction()
    object Load : DetailsAction()
}
