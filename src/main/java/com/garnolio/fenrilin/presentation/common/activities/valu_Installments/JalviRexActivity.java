/*
 * Hosts the installment flow in a navigation graph, keeps the toolbar title in step with the
 * current destination, and decides where back and up navigation lead. onCreate inflates the
 * binding and wires the toolbar and back handler. It then starts the graph at the phone-number
 * check, passing the "property" and "payload_data" extras as arguments. Finally it parses the
 * payload JSON to set at most one of the two return flags. Both onSupportNavigateUp and the back
 * callback read those flags: a set flag relaunches that screen, and otherwise the activity
 * finishes.
 */
package com.garnolio.fenrilin.presentation.common.activities.valu_Installments;

import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;

import com.google.gson.Gson;
import com.garnolio.fenrilin.domain.common.ValuTransactionData;
import com.garnolio.fenrilin.presentation.ui.utilities.UtilitiesActivity;
import com.garnolio.fenrilin.presentation.ui.violations.ViolationsActivity;
import com.garnolio.marsaBaghush.R;

import app.jalvirex.JalviRexActivityBase;

import androidx.core.os.BundleKt;

import androidx.appcompat.app.ActionBar;

import launcher.ActivityLauncher;

import kotlin.Pair;
import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import app.util.StringUtils;


import app.databinding.ToolbarLabelBindingBaseI;

public final class JalviRexActivity extends JalviRexActivityBase implements NavController.OnDestinationChangedListener {
    /**
     * The binding is null before onCreate and after onDestroy; each use goes through checkNotNull,
     * so touching it outside that window throws.
     */
    public ToolbarLabelBindingBaseI binding;
    public NavController navController;

    // Set when a non-violation payload has no year; back navigation then opens the utilities screen.
    public boolean returnToUtilities;

    // Set when a violation payload has no year; back navigation then opens the violations screen.
    public boolean returnToViolations;

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle bundle) {
        Intrinsics.checkNotNullParameter(controller, "controller");
        Intrinsics.checkNotNullParameter(destination, "destination");
        ToolbarLabelBindingBaseI labelBinding;
        // Any destination without its own case, including the phone check start screen, gets the
        // phone number title.
        // R ids are not constants in this build, so the destination is matched by if/else.
        int destinationId = destination.getId();
        if (destinationId == com.garnolio.marsaBaghush.R.id.navigate_authentication_code) {
                labelBinding = this.binding;
                Intrinsics.checkNotNull(labelBinding);
                labelBinding.labelView.setText(getString(R.string.valu_installments_authentication_code_header));
        } else if (destinationId == com.garnolio.marsaBaghush.R.id.navigate_installment_plans) {
                labelBinding = this.binding;
                Intrinsics.checkNotNull(labelBinding);
                labelBinding.labelView.setText(getString(R.string.valu_installments_choose_installment_plan));
        } else if (destinationId == com.garnolio.marsaBaghush.R.id.navigate_receipt) {
                labelBinding = this.binding;
                Intrinsics.checkNotNull(labelBinding);
                labelBinding.labelView.setText(getString(R.string.valu_installments_receipt_header));
        } else {
                labelBinding = this.binding;
                Intrinsics.checkNotNull(labelBinding);
                labelBinding.labelView.setText(getString(R.string.valu_installments_check_phone_number));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        String property;
        boolean condition;
        super.onCreate(bundle);
        ToolbarLabelBindingBaseI inflatedBinding = ToolbarLabelBindingBaseI.inflate(getLayoutInflater());
        this.binding = inflatedBinding;
        Intrinsics.checkNotNull(inflatedBinding);
        inflatedBinding.setLifecycleOwner(this);
        ToolbarLabelBindingBaseI contentBinding = this.binding;
        Intrinsics.checkNotNull(contentBinding);
        setContentView(contentBinding.getRoot());
        ToolbarLabelBindingBaseI actionBarBinding = this.binding;
        Intrinsics.checkNotNull(actionBarBinding);
        setSupportActionBar(actionBarBinding.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ToolbarLabelBindingBaseI toolbarBinding = this.binding;
        Intrinsics.checkNotNull(toolbarBinding);
        Toolbar toolbar = toolbarBinding.toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        StringUtils.setNavigationIconColor(toolbar, getColor(R.color.navigation_up_color));
        NavController hostController = Navigation.findNavController(this, com.garnolio.marsaBaghush.R.id.nav_host_fragment);
        this.navController = hostController;
        // Registering the listener before setGraph lets the initial destination set the title too.
        hostController.addOnDestinationChangedListener(this);
        // Mirrors onSupportNavigateUp, so the system back press and the toolbar up arrow lead to
        // the same place.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                JalviRexActivity activity = JalviRexActivity.this;
                Class cls;
                if (activity.returnToUtilities) {
                    cls = UtilitiesActivity.class;
                } else if (activity.returnToViolations) {
                    cls = ViolationsActivity.class;
                } else {
                    activity.finish();
                    return;
                }
                ActivityLauncher.startScreenWithFlags(activity, cls, null, true, 2);
            }
        });
        NavController graphController = this.navController;
        Intrinsics.checkNotNull(graphController);
        NavGraph graph = graphController.getNavInflater().inflate(com.garnolio.marsaBaghush.R.navigation.valu_installments_graph);
        // Either extra may be absent; a missing bundle or key leaves that argument null, and both
        // are still passed to the start destination.
        Bundle extras = getIntent().getExtras();
        String payloadData = null;
        if (extras != null) {
            property = extras.getString("property");
        } else {
            property = null;
        }
        if (extras != null) {
            payloadData = extras.getString("payload_data");
        }
        Bundle startArgs = BundleKt.bundleOf(new Pair<>("property", property), new Pair<>("payload_data", payloadData));
        // The start destination is set in code before the graph is attached, overriding the one
        // declared in the graph resource.
        graph.setStartDestination(com.garnolio.marsaBaghush.R.id.navigation_check_phone_number);
        NavController startController = this.navController;
        Intrinsics.checkNotNull(startController);
        startController.setGraph(graph, startArgs);
        // An absent or empty payload leaves both flags false, so back and up simply finish the
        // activity.
        if (payloadData == null || payloadData.length() == 0) {
            condition = true;
        } else {
            condition = false;
        }
        if (!condition) {
            // This is a case-sensitive substring search on the raw JSON text, so "violation"
            // appearing anywhere in the payload, in a key or a value, selects this branch.
            if (StringsKt.contains(payloadData, "violation", false)) {
                // Example: a payload containing "violation" with no year field deserializes with a
                // null year, so returnToViolations becomes true and back or up opens the
                // violations screen; with a year present, the flag stays false and the activity
                // just finishes. Text that is not valid JSON makes Gson throw here, after the
                // graph is already set.
                if (new Gson().fromJson(payloadData, ValuTransactionData.class).getYear() == null) {
                    condition = true;
                } else {
                    condition = false;
                }
                this.returnToViolations = condition;
                // Returning here keeps the utilities branch from running, so the two flags are
                // never both true.
                return;
            }
            if (new Gson().fromJson(payloadData, ValuTransactionData.class).getYear() == null) {
                condition = true;
            } else {
                condition = false;
            }
            // Same rule for other payloads: a missing year sends back and up to the utilities
            // screen.
            this.returnToUtilities = condition;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing these drops the references to the view hierarchy and the controller once the
        // activity is destroyed.
        this.binding = null;
        this.navController = null;
    }

    @Override
    public boolean onSupportNavigateUp() {
        Class cls;
        if (this.returnToUtilities) {
            cls = UtilitiesActivity.class;
        } else if (this.returnToViolations) {
            cls = ViolationsActivity.class;
        } else {
            finish();
            return true;
        }
        ActivityLauncher.startScreenWithFlags(this, cls, null, true, 2);
        return true;
    }
}
