/*
 * Shows the likes list held by ViewLikesViewModel in a RecyclerView through LikesAdapter.
 * onCreateView inflates the data-binding layout, ties it to the view lifecycle and takes the view
 * model from the activity's store, so every fragment in that activity gets the same instance.
 * onViewCreated then resizes the root layout and wires up the list. The list refreshes only when
 * userImages emits a SUCCESS status; it then submits the current likes value.
 */
package com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.view_likes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.social.viewlikes.HiltViewLikesBottomSheetFragment
import app.social.viewlikes.LikesAdapter
import app.util.StringUtils
import app.databinding.CommunityLikesBaseBinding
import com.garnolio.fenrilin.utils.Status
import com.garnolio.marsaBaghush.R

class ViewLikesFragment : HiltViewLikesBottomSheetFragment() {

    /**
     * Set in onCreateView; setUpLikesRv reads it, so it must not run before the view is created.
     */
    private lateinit var viewModel: ViewLikesViewModel

    private lateinit var binding: CommunityLikesBaseBinding

    private lateinit var likesAdapter: LikesAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        StringUtils.inject(this)
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_actions_bottom_sheet,
            null,
            false
        )
        // Lets LiveData bound in the layout update only while this view is alive.
        binding.lifecycleOwner = viewLifecycleOwner
        viewModel = ViewModelProvider(
            requireActivity().viewModelStore,
            requireActivity().defaultViewModelProviderFactory,
            requireActivity().defaultViewModelCreationExtras
        )[ViewLikesViewModel::class.java]
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val rootLayout: CoordinatorLayout = binding.rootLayout
        StringUtils.applyRatio(rootLayout, 1.6f)
        setUpLikesRv()
    }

    private fun setUpLikesRv() {
        likesAdapter = LikesAdapter()
        binding.recyclerView.adapter = likesAdapter

        // Bound to viewLifecycleOwner so the observer goes away with the view; a non-success
        // status or a null likes value leaves the list unchanged.
        viewModel.userImages.observe(viewLifecycleOwner, Observer {
            if (it.status == Status.SUCCESS) {
                viewModel.likes.value?.let { likesItems ->
                    likesAdapter.submitList(likesItems)
                    // This redraws every row once the new list is handed over.
                    likesAdapter.notifyDataSetChanged()
                }
            }
        })
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

}
