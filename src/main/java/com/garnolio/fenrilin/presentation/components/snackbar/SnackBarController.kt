/*
 * Shows short snackbars with an action label through a ScaffoldState, in coroutines launched on
 * the owner's lifecycle scope. Each showSnackBar call first cancels the job from the previous
 * call, if there is one, and then launches a new one. A new message therefore replaces any pending
 * one instead of waiting behind it. Each launched coroutine cancels its own job once its snackbar
 * closes.
 */
package com.garnolio.fenrilin.presentation.components.snackbar

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SnackBarController(
    scope: LifecycleCoroutineScope
) {

    /**
     * LifecycleCoroutineScope is cancelled when its lifecycle is destroyed, so any snackbar
     * coroutine still pending ends with it.
     */
    private val scope: CoroutineScope = scope

    /**
     * This is null only before the first show. cancelJob swaps a cancelled job for a fresh,
     * unstarted Job(), so afterwards the field is never null again.
     */
    private var job: Job? = null

    init {
        cancelJob()
    }

    // Only an existing job is cancelled and replaced; a null job stays null.
    fun cancelJob() {
        job?.let {
            it.cancel()
            job = Job()
        }
    }

    fun showSnackBar(scaffoldState: ScaffoldState, message: String, actionLabel: String) {
        // This branch runs only on the first call. Every later call takes the else branch.
        if (job == null) {
            job = scope.launch {
                scaffoldState.snackbarHostState.showSnackbar(
                    message = message,
                    actionLabel = actionLabel,
                    duration = SnackbarDuration.Short
                )
                // This runs after showSnackbar returns. At that point job is this coroutine's own
                // job, so this ends it and leaves a fresh Job in the field.
                cancelJob()
            }
        } else {
            // This cancels the coroutine suspended in the previous showSnackbar before the new
            // message is launched.
            cancelJob()
            job = scope.launch {
                scaffoldState.snackbarHostState.showSnackbar(
                    message = message,
                    actionLabel = actionLabel,
                    duration = SnackbarDuration.Short
                )
                cancelJob()
            }
        }
    }
}
