/*
 * Adapts a plain (T) -> Unit to a LiveData Observer and forwards each value. Equality and hash
 * follow the wrapped function, so two adapters around the same function count as the same
 * observer.
 */
package com.garnolio.fenrilin.presentation.ui.gate_pass.create_pass

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
