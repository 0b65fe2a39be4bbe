/*
 * Turns each community-switch result into UI actions on the account setup fragment: a loading
 * spinner while the request runs, then either a re-run of account setup, a jump to the main
 * activity, or an error snackbar. On success, the saved preferences decide where the user goes
 * next. The success path reads the account-setup flag, the community list and the selected
 * community id from the view model's preference helper. It also writes the first-login flag back.
 */
package com.garnolio.fenrilin.presentation.ui.authentication.account_setup

import launcher.openActivity
import androidx.navigation.fragment.findNavController
import com.garnolio.fenrilin.domain.common.CommunityItem
import com.garnolio.fenrilin.presentation.ui.main.MainActivity
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import helpers.hideKeyboard
import helpers.hideLoading
import helpers.showLoading
import network.Resource

/**
 * Reacts to each status of the community switch request; a null resource or any other status falls
 * through to the no-op branch.
 */
internal class SwitchCommunityResultObserver(private val fragment: AccountSetupFragment) : Function1<Resource<*>?, Unit> {
  override fun invoke(resource: Resource<*>?) {
    when (resource?.status) {
      Status.LOADING -> {
        fragment.hideKeyboard()
        fragment.showLoading()
      }

      // The spinner is hidden before branching, so it is gone on every success path.
      Status.SUCCESS -> {
        fragment.hideLoading()
        // With account setup on, a community still on its first login opens the setup again;
        // otherwise the resident goes on to the main screen.
        if (fragment.accountSetupViewModel.preferenceHelper.accountSetup) {
          // The match is on community_id against the saved selected id. An empty list or no match
          // gives null, which takes the else branch below. Example: selected id 7 with communities
          // 3 and 7, where 7 has first_login true, reopens setup. A null first_login counts as
          // false.
          val community =
              fragment.accountSetupViewModel.preferenceHelper.myCommunities.firstOrNull(selector@ fun
              (item: CommunityItem): Boolean = item.community_id ==
 fragment.accountSetupViewModel.preferenceHelper.getSelectedCommunityId())
          // The selected community still has its first login pending: run the account setup again
          if (community != null && community.first_login == true) {
            // The selected id is saved again before the flag is cleared, so the re-entered setup
            // screen works on the same community.
            fragment.accountSetupViewModel.preferenceHelper.saveSelectedCommunityId(community.community_id)
            fragment.accountSetupViewModel.preferenceHelper.setCommunityFirstLogin(false)
            // This navigates to the account setup destination again, with no arguments and no
            // navigation options.
            fragment.findNavController().navigate(R.id.accountSetupFragment, null, null)
          } else {
            // The first-login flag is cleared on both paths, so later runs do not send the user
            // back into setup.
            fragment.accountSetupViewModel.preferenceHelper.setCommunityFirstLogin(false)
            // This opens the main activity from the hosting activity, not from the fragment.
            fragment.requireActivity().openActivity(MainActivity::class.java)
          }
        } else {
          // The community asks for no documents.
          fragment.requireActivity().openActivity(MainActivity::class.java)
        }
      }

      // ERROR and EXCEPTION share one path. The keyboard and spinner are hidden before any message
      // is shown.
      Status.ERROR, Status.EXCEPTION -> {
        fragment.hideKeyboard()
        fragment.hideLoading()
        fragment.hideKeyboard()
        // On error the message is force-unwrapped, so a failed resource must carry a message or
        // this throws. Before the first composition there is no scaffold, and no snackbar.
        if (fragment.hasScaffoldState) fragment.snackBarController.showSnackBar(fragment.scaffoldState, resource?.message!!,
            fragment.accountSetupViewModel.resourceProvider.getString(R.string.okay))
      }

      else -> Unit
    }
  }
}
