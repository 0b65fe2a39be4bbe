/*
 * Shows the help centre screen through a data-bound layout whose toolbar becomes the action bar.
 * The caption goes into the binding's label view rather than the action bar title. The up arrow is
 * routed through the back dispatcher. The binding is created in onCreate and cleared in onDestroy,
 * so it must not be used after destruction.
 */
package com.garnolio.fenrilin.presentation.ui.help_center;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.garnolio.marsaBaghush.R;

import app.databinding.ToolbarCaptionBinding;
import app.util.StringUtils;
import helpcenter.HelpCenterActivityBase;

/**
 * The help centre screen: its toolbar with the help centre title; up leaves it.
 */
public final class HelpCenterActivity extends HelpCenterActivityBase {

    public ToolbarCaptionBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_help_center, null, false);
        binding.setLifecycleOwner(this);
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            // The action bar title is hidden, so labelTextView shows the only caption.
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        StringUtils.setNavigationIconColor(binding.toolbar, getColor(R.color.navigation_up_color));
        binding.labelTextView.setText(getString(R.string.help_center));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Back is dispatched first; the value returned is still whatever the base up handling
        // gives.
        getOnBackPressedDispatcher().onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }
}
