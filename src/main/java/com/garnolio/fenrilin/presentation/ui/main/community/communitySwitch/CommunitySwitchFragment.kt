/*
 * A bottom sheet that lists the user's communities and acts on a tapped row according to its
 * status string. A status of "0" opens verification, "1" asks the view model to switch community,
 * and "2" shows an access-denied dialog. The outcome of a switch arrives through
 * signedInUserResult. While loading, that observer blocks interaction and cancelling; on success
 * it either routes to account setup or restarts MainActivity. A separate isLoading observer opens
 * the property-management activity, and it checks verification only while account setup is
 * pending.
 */
package com.garnolio.fenrilin.presentation.ui.main.community.communitySwitch

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.garnolio.fenrilin.domain.common.CommunityItem
import com.garnolio.fenrilin.presentation.ui.main.MainActivity
import com.garnolio.fenrilin.presentation.ui.manage_properties.LandaBexActivity
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R
import injection.communityswitch.CommunitySwitchAdapter
import injection.communityswitch.CommunitySwitchBottomSheetBase
import app.databinding.CommunitySwitchBaseBinding
import app.dialog.DialogClickListener
import app.dialog.DialogHelper
import app.dialog.showDialog
import launcher.ActivityLauncher
import app.util.ItemClickListener
import app.util.StringUtils

class CommunitySwitchFragment : CommunitySwitchBottomSheetBase(), DialogClickListener {
  lateinit var binding: CommunitySwitchBaseBinding
  private val viewModelDelegate by viewModels<CommunitySwitchViewModel>()
  val viewModel get() = viewModelDelegate

  var adapter: CommunitySwitchAdapter? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // The loader is shown before the binding exists. Only the non-first-login success branch and
    // the error branch below hide it again.
    StringUtils.showLoading(this@CommunitySwitchFragment)
    binding = CommunitySwitchBaseBinding.inflate(layoutInflater).apply {
      // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
      // update the views.
      lifecycleOwner = viewLifecycleOwner
      setViewModel(this@CommunitySwitchFragment.viewModel)
    }

    return binding.root

  }

  override fun onResume() {
    super.onResume()
    adapter?.apply {
      // Resubmit the stored communities when their count differs from the shown list
      val currentList = viewModel.preferenceHelper.myCommunities as ArrayList<CommunityItem>
      // this.currentList is the adapter's shown list, while the unqualified local shadows it. For
      // example, 3 stored against 2 shown triggers a resubmit, but equal counts with different
      // items do not.
      if (this.currentList.size != currentList.size) {
        submitList(currentList)
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    StringUtils.setDimAmount(binding.rootLayout, 1.6f)
    adapter = CommunitySwitchAdapter(ItemClickListener { community ->
      when (community.status) {
        "0" -> {
          // Status "0" passes the row's id under "community_id" to the verification destination,
          // then closes the sheet.
          findNavController().navigate(
            R.id.navigation_verify_community,
            bundleOf("community_id" to community.community_id))
          dismiss()
        }
        "1" -> {
          // The id must be non-null here. The result is handled by the signedInUserResult
          // observer, not in this callback.
          viewModel.switchCommunity(community.community_id!!)
        }
        "2" -> {
          // Status "2" uses tag 1, so onPositiveClick only dismisses the dialog. Any other status
          // value does nothing.
          DialogHelper.getInstance().showDialog(
            title = viewModel.resourceProvider.getString(R.string.access_denied),
            message = viewModel.resourceProvider.getString(R.string.requests_financial_blocked_text),
            positiveBtnName = viewModel.resourceProvider.getString(R.string.okay),
            negativeButtonName = "",
            requireContext(),
            1,
            true,
            this@CommunitySwitchFragment
          )
        }
      }
    }, viewModel.preferenceHelper)
    binding.recyclerView.adapter = adapter

    viewModel.signedInUserResult.observe(viewLifecycleOwner) {
      when (it?.status) {
        Status.LOADING -> {
          StringUtils.showLoading(this@CommunitySwitchFragment)
          StringUtils.blockInteraction(this@CommunitySwitchFragment)
          // The sheet can't be cancelled mid-request. The non-first-login success branch and the
          // error branch restore cancelling.
          isCancelable = false
        }
        Status.SUCCESS -> {
          // Picks the stored community whose id equals the saved current id. The result is null
          // when none matches.
          val community = viewModel.preferenceHelper.myCommunities.firstOrNull {
            it.community_id == viewModel.preferenceHelper.getCommunityId()
          }
          // Only a pending account setup together with first_login == true on that community saves
          // both ids, marks first login and opens account setup. Every other case relaunches
          // MainActivity and finishes the current activity.
          if (viewModel.preferenceHelper.accountSetup && community != null && community.first_login == true) {
            viewModel.preferenceHelper.saveSelectedCommunityId(community.community_id!!)
            viewModel.preferenceHelper.saveCommunityId(community.community_id!!)
            viewModel.preferenceHelper.setCommunityFirstLogin(true)
            findNavController().navigate(R.id.accountSetupFragment)
            dismiss()
          } else {
            StringUtils.hideLoading(this@CommunitySwitchFragment)
            dismiss()
            ActivityLauncher.openActivityAndFinish(
              requireActivity() as AppCompatActivity, MainActivity::class.java, null, true)
            isCancelable = true
          }
        }
        Status.ERROR, Status.FAILURE -> {
          // Shows the message the result carries, then clears the loader so the user can retry or
          // cancel.
          StringUtils.showMessage(requireContext(), it.message)
          StringUtils.hideLoading(this@CommunitySwitchFragment)
          isCancelable = true
        }
        else -> Unit
      }
    }

    viewModel.isLoading.observe(viewLifecycleOwner) {
      if (it!!){
        if (viewModel.preferenceHelper.accountSetup) {
          val data = viewModel.preferenceHelper.myCommunities.firstOrNull {
            it.community_id == viewModel.preferenceHelper.getCommunityId()
          }
          // A null data also fails this check, so a missing community shows the ID-validation
          // dialog instead of opening properties.
          if (data?.verified_id == 1) {
            ActivityLauncher.startActivity(
              requireActivity(),
              LandaBexActivity::class.java, bundleOf("Manage properties" to "Manage properties"))
          }else{
            DialogHelper.getInstance().showDialog(
              title = viewModel.resourceProvider.getString(R.string.home_brisavan_validation_id_error_title),
              message = viewModel.resourceProvider.getString(R.string.home_brisavan_validation_id_error_message),
              positiveBtnName = viewModel.resourceProvider.getString(R.string.okay),
              negativeButtonName = viewModel.resourceProvider.getString(R.string.cancel),
              requireContext(),
              1,
              true,
              this@CommunitySwitchFragment
            )
          }
        }else{
          // When no account setup is pending, the activity opens with no verified_id check.
          ActivityLauncher.startActivity(
            requireActivity(),
            LandaBexActivity::class.java, bundleOf("Manage properties" to "Manage properties"))
        }
      }
    }
  }


  override fun onPositiveClick(dialog: Dialog?, tag: Int) {
    // Every dialog here is shown with tag 1, and tags other than 1 are ignored.
    when (tag) {
      1 -> {
        dialog?.dismiss()
      }
    }
  }

  override fun onNegativeClick(dialog: Dialog?, tag: Int) {
    when (tag) {
      1 -> {
        dialog?.dismiss()
      }
    }
  }

  companion object {
    const val DEFAULT_CODE = 0
  }
}
