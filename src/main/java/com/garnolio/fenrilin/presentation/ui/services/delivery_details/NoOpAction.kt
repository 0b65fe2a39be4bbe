/*
 * An action that does nothing, passed where a callback is required.
 */
package com.garnolio.fenrilin.presentation.ui.services.delivery_details

object NoOpAction : () -> Unit {
  override fun invoke() { }
}
