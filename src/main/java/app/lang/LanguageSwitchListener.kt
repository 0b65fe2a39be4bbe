package app.lang

import com.garnolio.fenrilin.presentation.base.BaseActivity
import com.garnolio.fenrilin.presentation.ui.main.MainActivity
import com.garnolio.fenrilin.presentation.ui.profile.change_language.ChangeLanguageFragment

import launcher.openActivity as navigateToNextScreen
import androidx.lifecycle.Observer

class LanguageSwitchListener(@JvmField val fragment: ChangeLanguageFragment) :
    Observer<Any?> {

    override fun onChanged(data: Any?) {
        // A null value throws at the !! below and false does nothing. The language switch runs
        // before navigating to MainActivity.
        val isReset = data as Boolean?
        if (isReset!!) {
            (fragment.activity as BaseActivity).switchLanguage(false)
            (fragment.activity as BaseActivity).navigateToNextScreen(MainActivity::class.java)
        }
    }
}
