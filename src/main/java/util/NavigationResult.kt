package util

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController

/** The key under which a screen hands its result back to the screen below it. */
private const val NAVIGATION_RESULT_KEY = "navigation_result"

/**
 * Hands a (confirmed, id) result back to the previous destination: the truck permit screens tell
 * the permits home which tab to reload after a permit was created or cancelled.
 */
fun <T> Fragment.setNavigationResult(result: Pair<Boolean, T>) {
    findNavController().previousBackStackEntry?.savedStateHandle?.set(NAVIGATION_RESULT_KEY, result)
}

/** The results that the screens above this one hand back with setNavigationResult. */
fun <T> Fragment.observeToConfirmation(): MutableLiveData<Pair<Boolean, T>>? =
    findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData(NAVIGATION_RESULT_KEY)
