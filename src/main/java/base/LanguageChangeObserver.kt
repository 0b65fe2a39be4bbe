/*
 * Observes a Boolean from the change-language screen: on true the hosting activity switches its
 * language with switchLanguage(false) and opens MainActivity via launcher.openActivity, imported
 * here as navigateToNextScreen.
 */
package base

import com.garnolio.fenrilin.presentation.base.BaseActivity
import com.garnolio.fenrilin.presentation.ui.main.MainActivity
import com.garnolio.fenrilin.presentation.ui.profile.change_language.ChangeLanguageFragment

import launcher.openActivity as navigateToNextScreen
import androidx.lifecycle.Observer

class LanguageChangeObserver(@JvmField val fragment: ChangeLanguageFragment) :
    Observer<Boolean> {

    override fun onChanged(data: Boolean) {
        // false does nothing. The language switch runs before navigating to MainActivity.
        val isReset = data
        // Precondition: the fragment is attached to a BaseActivity, or the cast fails.
        if (isReset) {
            (fragment.activity as BaseActivity).switchLanguage(false)
            (fragment.activity as BaseActivity).navigateToNextScreen(MainActivity::class.java)
        }
    }
}
