/*
 * A single no-argument function, visible only in this file, that does nothing when invoked.
 */
package com.garnolio.fenrilin.presentation.ui.gate_pass.create_pass

private object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
