package com.garnolio.fenrilin.utils

import android.util.Log
import androidx.fragment.app.Fragment

/** Logs the screen a fragment shows. */
fun Fragment.trackScreen() {
    // The tag is always "Screen". The runtime subclass's simple name is logged, not Fragment's.
    Log.i("Screen", javaClass.simpleName)
}
