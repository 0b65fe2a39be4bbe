/*
 * Binds the main screen to a MainViewModel: the title and drawer header show the community name, a
 * progress bar shows while logout is loading, and two clickable areas post navigation events. Each
 * LiveData change reaches onFieldChange, which raises its own dirty bit (0x1 logout, 0x2 name);
 * setViewModel raises 0x4 and the constructor 0x8. executeBindings takes the bits under the lock
 * and uses masks 0xd and 0xe to refresh only the views whose inputs changed. It re-registers each
 * LiveData it reads so later values trigger new passes.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.garnolio.fenrilin.domain.common.Status;
import com.garnolio.fenrilin.presentation.ui.main.MainViewModel;
import com.garnolio.fenrilin.utils.HomeNavigation;
import com.garnolio.marsaBaghush.R;

import app.ui.click.ClickListenerImpl;
import network.Resource;

public final class MainContentBinding extends MainBinding implements ClickListenerImpl.OnClickHandler {

    /**
     * Values are bindings[] indices: views listed here go to slots 6 to 12, while slots 0 to 5 are
     * filled without this table, so mapBindings is asked for 13 slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.drawer_layout, 6);
        sViewsWithIds.put(R.id.appbar, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.bottom_nav_view, 9);
        sViewsWithIds.put(R.id.drawer_nav_view, 10);
        sViewsWithIds.put(R.id.view, 11);
        sViewsWithIds.put(R.id.item_navigation_drawer_logout, 12);
    }

    // views
    public final ProgressBar progressBar;
    public final RelativeLayout mboundView5;
    // listeners
    public final ClickListenerImpl mCallback14;
    public final ClickListenerImpl mCallback13;
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    public MainContentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private MainContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (BottomNavigationView) bindings[9]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[3]
                , (DrawerLayout) bindings[6]
                , (NavigationView) bindings[10]
                , (TextView) bindings[1]
                , (Toolbar) bindings[8]
                , (View) bindings[11]
        );
        AppBarLayout appbar = (AppBarLayout) bindings[7];
        TextView itemNavigationDrawerLogout = (TextView) bindings[12];
        this.contentLayout.setTag(null);
        this.titleText.setTag(null);
        this.headerText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.progressBar = (ProgressBar) bindings[4];
        this.progressBar.setTag(null);
        this.mboundView5 = (RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback14 = new ClickListenerImpl(this, 2);
        mCallback13 = new ClickListenerImpl(this, 1);
        synchronized (this) {
            // Only bit 0x8 survives the all-ones field initializer; it is in masks 0xd, 0xe and
            // 0x8, so the first pass reads both LiveData values and attaches both click listeners.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateLiveDataRegistration calls in executeBindings: 0 for
        // logout state, 1 for community name.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLogoutState((androidx.lifecycle.LiveData) object, fieldId);
            case 1:
                return onChangeViewModelCommunityName((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 is the LiveData value change; bit 0x1 makes the next pass refresh only the
     * progress bar.
     */
    private boolean onChangeViewModelLogoutState(androidx.lifecycle.LiveData ViewModelLogoutState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x2 selects mask 0xe only: for flags 0x2, 0x2 & 0xd is 0 and 0x2 & 0xe is 2, so both
     * texts update and the progress bar is left alone.
     */
    private boolean onChangeViewModelCommunityName(androidx.lifecycle.MutableLiveData ViewModelCommunityName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 is in both masks, so a new view model re-reads both LiveData and moves the
            // observers to its instances.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final void onPositionClicked(int i) {
        // The ids 1 and 2 are the ones given to mCallback13 and mCallback14, which are set on
        // contentLayout and mboundView5.
        switch (i) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // localize variables for thread safety
                MainViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // With no view model the click is ignored.
                    viewModel.getNavigation().setValue(HomeNavigation.COMMUNITY_SWITCH);
                }


                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // localize variables for thread safety
                MainViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // LOGOUT goes to the same navigation LiveData as the community switch.
                    viewModel.getNavigation().setValue(HomeNavigation.LOGOUT);
                }


                break;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only bit 0x1, which matches mask 0xd but not 0xe or 0x8, so the pass re-reads
            // the logout state while the texts and listeners keep their current values.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id; the view model is set through setViewModel.
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags in one locked step keeps bits raised during the pass
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<String> viewModelCommunityName = null;
        String viewModelCommunityNameValue = null;
        androidx.lifecycle.MutableLiveData<Resource<Status>> viewModelLogoutState = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLogoutStateDataValueDataInt0xbAndroidxDatabindingViewDataBindingSafeUnboxViewModelLogoutStateDataValueDataStatusLoading = false;
        com.garnolio.fenrilin.utils.Status viewModelLogoutStateDataValueDataStatus = null;
        Resource viewModelLogoutStateDataValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.logoutState
                    viewModelLogoutState = viewModel.getLogoutState();
                }

                // Registers slot 0 on the current logoutState, replacing any earlier LiveData;
                // null, when there is no view model, stops observing.
                updateLiveDataRegistration(0, viewModelLogoutState);




                if (viewModelLogoutState != null) {
                    // read viewModel.logoutState value
                    viewModelLogoutStateDataValue = viewModelLogoutState.getValue();
                }


                // A missing value or status leaves the status null, which is not LOADING, so the
                // bar ends up GONE.
                if (viewModelLogoutStateDataValue != null) {
                    // read viewModel.logoutState value's status
                    viewModelLogoutStateDataValueDataStatus = viewModelLogoutStateDataValue.status;
                }


                // read (viewModel.logoutState value's status) == (com.garnolio.fenrilin.utils.Status.LOADING)
                androidxDatabindingViewDataBindingSafeUnboxViewModelLogoutStateDataValueDataInt0xbAndroidxDatabindingViewDataBindingSafeUnboxViewModelLogoutStateDataValueDataStatusLoading = (viewModelLogoutStateDataValueDataStatus) == (com.garnolio.fenrilin.utils.Status.LOADING);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.communityName
                    viewModelCommunityName = viewModel.getCommunityName();
                }

                // Same registration for slot 1; a null LiveData or value sets both texts to null.
                updateLiveDataRegistration(1, viewModelCommunityName);


                if (viewModelCommunityName != null) {
                    // read viewModel.communityName value
                    viewModelCommunityNameValue = viewModelCommunityName.getValue();
                }
            }
        }
        // Listeners are attached only on the initial bit because both callback objects are final.
        if ((dirtyFlags & 0x8L) != 0) {
            this.contentLayout.setOnClickListener(mCallback13);
            this.mboundView5.setOnClickListener(mCallback14);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.titleText.setText(viewModelCommunityNameValue);
            this.headerText.setText(viewModelCommunityNameValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // progress is shown only while logging out
            this.progressBar.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelLogoutStateDataValueDataInt0xbAndroidxDatabindingViewDataBindingSafeUnboxViewModelLogoutStateDataValueDataStatusLoading ? View.VISIBLE : View.GONE);
        }
    }
}
