/*
 * Tells the main view model to navigate to community switching, then shows the switch as a dialog
 * fragment on the parent fragment manager, with an empty argument bundle and tagged by its class
 * name.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.account_setup

import android.os.Bundle
import com.garnolio.fenrilin.presentation.ui.main.community.communitySwitch.CommunitySwitchFragment
import com.garnolio.fenrilin.utils.HomeNavigation

internal class OpenCommunitySwitch(private val fragment: AccountSetupFragment) : () -> Unit {
	override fun invoke() {
		//Set Data
		fragment.mainViewModel.navigation.postValue(HomeNavigation.COMMUNITY_SWITCH)

		//Show Community Switch
		val args = Bundle()
		CommunitySwitchFragment().apply {
			arguments = args
		}.show(fragment.parentFragmentManager, CommunitySwitchFragment::class.simpleName)
	}
}
