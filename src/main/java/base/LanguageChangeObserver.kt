package base

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.garnolio.fenrilin.presentation.base.BaseActivity

/**
 * Reacts to a language change the server accepted: the hosting activity switches its locale (and
 * with it the layout direction) as BaseActivity.switchLanguage does, and restarts in it.
 */
class LanguageChangeObserver(private val fragment: Fragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) {
            (fragment.requireActivity() as? BaseActivity)?.switchLanguage(true)
        }
    }
}
