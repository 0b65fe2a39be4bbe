package com.garnolio.fenrilin.presentation.base

import android.app.Activity
import androidx.work.Configuration
import app.di.InjectingApplication
import app.security.SecurityUseCase
import app.work.InjectingWorkerFactory
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import javax.inject.Inject

/**
 * The application class: injected by the singleton component, it builds WorkManager with the
 * injected worker factory and remembers the activity last shown to the user.
 */
class BaseApplication : InjectingApplication(), Configuration.Provider {

    @Inject
    lateinit var workerFactory: InjectingWorkerFactory

    @Inject
    lateinit var preferenceHelper: PreferenceHelper

    @Inject
    lateinit var securityUseCase: SecurityUseCase

    /**
     * Set by BaseActivity.onResume and BaseFragment.onViewCreated.
     */
    var foregroundActivity: Activity? = null

    val mPreferences: PreferenceHelper
        get() = preferenceHelper

    val currentActivity: Activity?
        get() = foregroundActivity

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()
}
