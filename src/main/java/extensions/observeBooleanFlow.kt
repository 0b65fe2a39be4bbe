package extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

/** A fresh one-shot trigger for the screen's view model; it holds no value until someone posts one. */
@Suppress("UnusedReceiverParameter")
fun Fragment.observeBooleanFlow(): MutableLiveData<Boolean> = MutableLiveData<Boolean>()
