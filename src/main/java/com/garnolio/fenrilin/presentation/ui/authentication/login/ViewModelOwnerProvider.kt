/*
 * Turns a fragment-returning function into a ViewModelStoreOwner provider, calling that function
 * on every invocation.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.login

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(private val fragmentProvider: () -> Fragment) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = fragmentProvider.invoke()
}
