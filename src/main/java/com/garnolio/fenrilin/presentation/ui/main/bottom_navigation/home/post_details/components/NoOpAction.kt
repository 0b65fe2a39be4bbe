/*
 * Shared stateless click handler that does nothing; it backs the report item of a post that
 * already has reporters.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details.components

import kotlin.Unit
import kotlin.jvm.internal.Lambda

internal object NoOpAction : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() = Unit
}
