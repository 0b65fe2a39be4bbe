package com.garnolio.fenrilin.presentation.ui.manage_users.bottom_sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.garnolio.fenrilin.domain.common.PropertyItem
import com.garnolio.fenrilin.utils.ManageUserBottomSheetAction
import app.databinding.ManageUserBottomSheetBinding
import manageusers.HiltManageUserBottomSheetFragment
import app.util.StringUtils

/**
 * Class 'ManageUserBottomSheetFragment' containing functions to handle the
 * creation/initiation of this bottom sheet UI fragment.
 */
class ManageUserBottomSheetFragment : HiltManageUserBottomSheetFragment() {

    //region Data-members(binding and lazy initializations)
    // biding variable to access the xml views of this fragment
    private lateinit var binding: ManageUserBottomSheetBinding
    //endregion

    //region Lazy initializations
    // UI viewModel class object
    private val viewModel by viewModels<ManageUserBottomSheetViewModel>()
    //endregion

    //region LifeCycle & Overridden functions

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        StringUtils.injectIfNeeded(this)

        // Inflated with no parent, so no container layout params are applied to the root.
        binding = ManageUserBottomSheetBinding.inflate(layoutInflater, null, false).apply {
            // binding lifecycle with this view
            lifecycleOwner = viewLifecycleOwner
            // Gives the layout access to the fragment's viewModel for its bindings.
            setViewModel(this@ManageUserBottomSheetFragment.viewModel)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run after onCreateView, since it uses binding, which is lateinit and only set
        // there.
        StringUtils.setupLayout(binding.rootLayout, 2.1f)
        initObservers()
    }
    //endregion

    //region Functions
    /**
     * Function to initialize various observers to handle navigation and
     * user actions
     */
    private fun initObservers() {
        viewModel.actions.observe(viewLifecycleOwner) {
            when (it) {
                ManageUserBottomSheetAction.INVITE_TENANT -> {
                    // Throws if bottomSheetData is null or not a PropertyItem when this action
                    // arrives.
                    val propertyValue = viewModel.bottomSheetData.value!! as PropertyItem
                    this@ManageUserBottomSheetFragment.findNavController().navigate(
                        ManageUserBottomSheetFragmentDirections
                            .actionNavigateToGallaDexFragment(propertyValue)
                    )
                }
                ManageUserBottomSheetAction.INVITE_HOUSEHOLD, ManageUserBottomSheetAction.INVITE_HOUSEHOLD_MEMBER -> {
                    val propertyValue = viewModel.bottomSheetData.value!! as PropertyItem
                    this@ManageUserBottomSheetFragment.findNavController().navigate(
                        ManageUserBottomSheetFragmentDirections.actionNavigateToInviteHouseholdMemberFragment(
                            propertyValue
                        )
                    )
                }
            }
            // Dismisses after every action, including ones that match no branch above.
            this.dismiss()
        }
    }
    //endregion
}
