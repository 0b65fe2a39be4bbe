package com.garnolio.fenrilin.presentation.base

import android.app.Activity
import androidx.work.Configuration
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.di.InjectingApplication
import app.security.SecurityUseCase
import app.work.InjectingWorkerFactory
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.service.DeviceIntegrityWorker
import com.google.firebase.FirebaseApp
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

    /**
     * Returns the same object as preferenceHelper. Like any lateinit property, reading it before
     * injection throws.
     */
    val mPreferences: PreferenceHelper
        get() = preferenceHelper

    /**
     * Null until a screen sets foregroundActivity. Nothing in this class ever clears it.
     */
    val currentActivity: Activity?
        get() = foregroundActivity

    override fun onCreate() {
        super.onCreate()
        // Firebase starts from the plain resource values (res/values/firebase.xml).
        FirebaseApp.initializeApp(this)
        // The device integrity check runs once; the worker factory injected above builds it.
        WorkManager.getInstance(this).enqueueUniqueWork(
            "DeviceIntegrityWorker", ExistingWorkPolicy.KEEP,
            OneTimeWorkRequest.Builder(DeviceIntegrityWorker::class.java).build()
        )
    }

    /**
     * WorkManager reads this configuration when it builds itself. workerFactory is lateinit, so
     * building WorkManager before injection throws.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()
}
