package com.garnolio.fenrilin.service

import android.widget.Toast

/**
 * Shows the integrity check's message to the user; DeviceIntegrityWorker posts it to the main
 * looper when the app is in the foreground.
 */
class ShowMessageRunnable(private val worker: DeviceIntegrityWorker, private val message: String) : Runnable {
    override fun run() {
        // It uses the worker's application context, so no activity is held, and run() has to be on
        // a looper thread.
        Toast.makeText(worker.applicationContext, message, Toast.LENGTH_LONG).show()
    }
}
