/*
 * Adapts a Kotlin function to a LiveData Observer; equality and hash follow the wrapped function,
 * so two wrappers of the same function count as one observer.
 */
package com.garnolio.fenrilin.presentation.ui.services.delivery_details

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: (T) -> Unit, ) : Observer<T>, FunctionAdapter {

    public override fun onChanged(value: T): Unit = function(value)
    public override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && function == (other.getFunctionDelegate())
    override fun hashCode(): Int = function.hashCode()

}
