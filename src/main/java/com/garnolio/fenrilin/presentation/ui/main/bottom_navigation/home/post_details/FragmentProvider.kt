/*
 * Returns the same fragment it was constructed with on every invocation.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.post_details

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentProvider(
    private val fragment: Fragment
) : Lambda<Fragment>(
    arity = 0
), () -> Fragment {
    override operator fun invoke() = fragment
}
