/*
 * Maps layout resource ids and root-view tags to data binding objects for 41 layouts.
 * getDataBinder first turns a layout id into a case number from 1 to 41 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view's tag is that layout's exact tag
 * string before it builds the binding class paired with that case. getLayoutId goes the other way,
 * from a tag string to a layout id, through InnerLayoutIdLookup, and convertBrIdToString turns a
 * small variable id into its name through InnerBrLookup. The three tables are static and are
 * filled in static initializers, so tag literals, case numbers and map entries must be changed
 * together when a layout is added or removed.
 */
package com.garnolio.fenrilin;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AppBarContentBinding;
import app.databinding.AppBarLabelBinding;
import app.databinding.AppBarLabelBindingImpl;
import app.databinding.AppBarLabelSubBinding;
import app.databinding.CommunityItemContentBinding;
import app.databinding.CommunityLikesBinding;
import app.databinding.CommunitySwitchBinding;
import app.databinding.ConfirmDialogBinding;
import app.databinding.FrameTextBinding;
import app.databinding.LikesItemBindingImpl;
import app.databinding.MainContentBinding;
import app.databinding.ManageUserBottomSheetBindingImpl;
import app.databinding.PdfViewBindingImpl;
import app.databinding.ProfileHeaderContentBinding;
import app.databinding.ProgressToolbarBindingImpl;
import app.databinding.RootContentBinding;
import app.databinding.TitleAppBarBinding;
import app.databinding.ToolbarCaptionBindingImpl;
import app.databinding.ToolbarHeaderBindingImpl;
import app.databinding.ToolbarLabelActivityBinding;
import app.databinding.ToolbarLabelBindingImpl;
import app.databinding.ToolbarLabelContentBinding;
import app.databinding.ToolbarLabelSubBinding;
import app.databinding.ToolbarTitleBindingImpl;
import app.databinding.ToolbarTitleContentBinding;
import app.databinding.WebPageBinding;
import app.databinding.WebPageSubBinding;
import app.databinding.WebViewBindingImpl;
import app.databinding.ActivityPostDetailsBindingImpl;
import app.databinding.ToolbarLabelBindingImplA;
import app.databinding.ToolbarLabelBindingImplB;
import app.databinding.ToolbarLabelBindingImplC;
import app.databinding.ToolbarLabelBindingImplD;
import app.databinding.ToolbarLabelBindingImplE;
import app.databinding.ToolbarLabelBindingImplF;
import app.databinding.ToolbarLabelBindingImplG;
import app.databinding.ToolbarLabelBindingImplH;
import app.databinding.ToolbarLabelBindingImplI;
import app.databinding.ToolbarLabelBindingImplJ;
import app.databinding.ToolbarLabelBindingImplK;
import app.databinding.ToolbarLabelBindingImplL;

/**
 * Every override is final and reads only the three static tables, so instances keep no state of
 * their own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps each layout resource id to the case handled in getDataBinder.
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(41);

    static {
        // Case numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
        // getDataBinder treats 0 as an unknown layout; here the values 1 to 41 are each used once,
        // so a new layout would take 42 and need a matching case in the switch.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.garnolio.marsaBaghush.R.layout.action_item_layout, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.garnolio.marsaBaghush.R.layout.activity_authentication, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.garnolio.marsaBaghush.R.layout.activity_beach_conditions, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.garnolio.marsaBaghush.R.layout.activity_beach_pass, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.garnolio.marsaBaghush.R.layout.activity_bills, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.garnolio.marsaBaghush.R.layout.activity_brokerage, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.garnolio.marsaBaghush.R.layout.activity_communiyty_info, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.garnolio.marsaBaghush.R.layout.activity_complaints, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.garnolio.marsaBaghush.R.layout.activity_discover, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.garnolio.marsaBaghush.R.layout.activity_gate_notification, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.garnolio.marsaBaghush.R.layout.activity_gate_pass, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.garnolio.marsaBaghush.R.layout.activity_help_center, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.garnolio.marsaBaghush.R.layout.activity_identity_badge, 13);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.garnolio.marsaBaghush.R.layout.activity_image_preview, 14);
        // activity_main is number 15, so once the tag check passes getDataBinder answers
        // R.layout.activity_main with a new MainContentBinding.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.garnolio.marsaBaghush.R.layout.activity_main, 15);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.garnolio.marsaBaghush.R.layout.activity_manage_properties, 16);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.garnolio.marsaBaghush.R.layout.activity_manage_users, 17);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.garnolio.marsaBaghush.R.layout.activity_notifications, 18);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.garnolio.marsaBaghush.R.layout.activity_payment_plan, 19);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.garnolio.marsaBaghush.R.layout.activity_pdf_preview, 20);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.garnolio.marsaBaghush.R.layout.activity_post_details, 21);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.garnolio.marsaBaghush.R.layout.activity_profile, 22);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.garnolio.marsaBaghush.R.layout.activity_public_area, 23);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.garnolio.marsaBaghush.R.layout.activity_public_area_brisavan, 24);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.garnolio.marsaBaghush.R.layout.activity_requests, 25);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.garnolio.marsaBaghush.R.layout.activity_reservations, 26);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.garnolio.marsaBaghush.R.layout.activity_services, 27);
        // The order of these puts does not affect lookup; only the pairing matters, so 28 here
        // must stay matched with case 28 and its "layout/activity_obvefen_0" literal in
        // getDataBinder.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.garnolio.marsaBaghush.R.layout.activity_obvefen, 28);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.garnolio.marsaBaghush.R.layout.activity_truck_permits, 29);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.garnolio.marsaBaghush.R.layout.activity_utilities, 30);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.garnolio.marsaBaghush.R.layout.activity_valu_installments, 31);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.garnolio.marsaBaghush.R.layout.activity_violations, 32);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.garnolio.marsaBaghush.R.layout.activity_web_view, 33);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.garnolio.marsaBaghush.R.layout.dialog_confirm, 34);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.garnolio.marsaBaghush.R.layout.fragment_actions_bottom_sheet, 35);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.garnolio.marsaBaghush.R.layout.fragment_community_switch, 36);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.garnolio.marsaBaghush.R.layout.fragment_manage_user_bottom_sheet, 37);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.garnolio.marsaBaghush.R.layout.fragment_noon_payment, 38);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.garnolio.marsaBaghush.R.layout.item_action_bottom_sheet, 39);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.garnolio.marsaBaghush.R.layout.item_community_switch, 40);
        // A put with a layout id already in the array replaces its number instead of adding a
        // second entry, so each layout id may appear only once or an earlier case becomes
        // unreachable.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.garnolio.marsaBaghush.R.layout.nav_header_main, 41);
    }

    /**
     * Reverse lookup from tag string to layout resource id, read only by getLayoutId; because the
     * map sits in a nested class, it is filled when getLayoutId first reads sKeys rather than when
     * DataBinderMapperImpl loads.
     */
    public static class InnerLayoutIdLookup {

        /**
         * Private and empty, so the class is used only through its static map and is never
         * instantiated.
         */
        private InnerLayoutIdLookup() {
        }

        /**
         * Keys are full tag strings such as "layout/activity_main_0"; values are boxed ids from
         * the same R.layout constants used by INTERNAL_LAYOUT_ID_LOOKUP, so both directions refer
         * to the same layout ids.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<>(41);

        static {
            // The capacity of 41 matches the number of layouts listed. The map is built only once,
            // when the class is first loaded.
            // Each key must be written exactly as the tag literal tested in the matching case of
            // getDataBinder, including the "_0" suffix.
            sKeys.put("layout/action_item_layout_0", Integer.valueOf(com.garnolio.marsaBaghush.R.layout.action_item_layout));
            sKeys.put("layout/activity_authentication_0", Integer.valueOf(com.garnolio.marsaBaghush.R.layout.activity_authentication));
            sKeys.put("layout/activity_beach_conditions_0", Integer.valueOf(com.garnolio.marsaBaghush.R.layout.activity_beach_conditions));
            sKeys.put("layout/activity_beach_pass_0", Integer.valueOf(com.garnolio.marsaBaghush.R.layout.activity_beach_pass));
            sKeys.put("layout/activity_bills_0", Integer.valueOf(com.garnolio.marsaBaghush.R.layout.activity_bills));
            sKeys.put("layout/activity_brokerage_0", Integer.valueOf(com.garnolio.marsaBaghush.R.layout.activity_brokerage));
            sKeys.put("layout/activity_communiyty_info_0", Integer.valueOf(com.garnolio.marsaBaghush.R.layout.activity_communiyty_info));
            sKeys.put("layout/activity_complaints_0", Integer.valueOf(com.garnolio.marsaBaghush.R.layout.activity_complaints));
            sKeys.put("layout/activity_discover_0", Integer.valueOf(com.garnolio.marsaBaghush.R.layout.activity_discover));
            sKeys.put("layout/activity_gate_notification_0", Integer.valueOf(com.garnolio.marsaBaghush.R.layout.activity_gate_notification));
            sKeys.put("layout/activity_gate_pass_0", Integer.valueOf(com.garnolio.marsaBaghush.R.layout.activity_gate_pass));
            sKeys.put("layout/activity_help_center_0", Integer.valueOf(com.garnolio.marsaBaghush.R.layout.activity_help_center));
            sKeys.put("layout/activity_identity_badge_0", Integer.valueOf(com.garnolio.marsaBaghush.R.layout.activity_identity_badge));
            sKeys.put("layout/activity_image_preview_0", Integer.valueOf(com.garnolio.marsaBaghush.R.layout.activity_image_preview));
            // Example: getLayoutId("layout/activity_main_0") finds this entry and returns
            // R.layout.activity_main, the id that INTERNAL_LAYOUT_ID_LOOKUP maps to case 15.
            sKeys.put("layout/activity_main_0", Integer.valueOf(com.garnolio.marsaBaghush.R.layout.activity_main));
            sKeys.put("layout/activity_manage_properties_0", Integer.valueOf(com.garnolio.marsaBaghush.R.layout.activity_manage_properties));
            sKeys.put("layout/activity_manage_users_0", Integer.valueOf(com.garnolio.marsaBaghush.R.layout.activity_manage_users));
            sKeys.put("layout/activity_notifications_0", Integer.valueOf(com.garnolio.marsaBaghush.R.layout.activity_notifications));
            sKeys.put("layout/activity_payment_plan_0", Integer.valueOf(com.garnolio.marsaBaghush.R.layout.activity_payment_plan));
            sKeys.put("layout/activity_pdf_preview_0", Integer.valueOf(com.garnolio.marsaBaghush.R.layout.activity_pdf_preview));
            sKeys.put("layout/activity_post_details_0", Integer.valueOf(com.garnolio.marsaBaghush.R.layout.activity_post_details));
            sKeys.put("layout/activity_profile_0", Integer.valueOf(com.garnolio.marsaBaghush.R.layout.activity_profile));
            sKeys.put("layout/activity_public_area_0", Integer.valueOf(com.garnolio.marsaBaghush.R.layout.activity_public_area));
            sKeys.put("layout/activity_public_area_brisavan_0", Integer.valueOf(com.garnolio.marsaBaghush.R.layout.activity_public_area_brisavan));
            sKeys.put("layout/activity_requests_0", Integer.valueOf(com.garnolio.marsaBaghush.R.layout.activity_requests));
            sKeys.put("layout/activity_reservations_0", Integer.valueOf(com.garnolio.marsaBaghush.R.layout.activity_reservations));
            sKeys.put("layout/activity_services_0", Integer.valueOf(com.garnolio.marsaBaghush.R.layout.activity_services));
            sKeys.put("layout/activity_obvefen_0", Integer.valueOf(com.garnolio.marsaBaghush.R.layout.activity_obvefen));
            sKeys.put("layout/activity_truck_permits_0", Integer.valueOf(com.garnolio.marsaBaghush.R.layout.activity_truck_permits));
            sKeys.put("layout/activity_utilities_0", Integer.valueOf(com.garnolio.marsaBaghush.R.layout.activity_utilities));
            sKeys.put("layout/activity_valu_installments_0", Integer.valueOf(com.garnolio.marsaBaghush.R.layout.activity_valu_installments));
            sKeys.put("layout/activity_violations_0", Integer.valueOf(com.garnolio.marsaBaghush.R.layout.activity_violations));
            sKeys.put("layout/activity_web_view_0", Integer.valueOf(com.garnolio.marsaBaghush.R.layout.activity_web_view));
            sKeys.put("layout/dialog_confirm_0", Integer.valueOf(com.garnolio.marsaBaghush.R.layout.dialog_confirm));
            sKeys.put("layout/fragment_actions_bottom_sheet_0", Integer.valueOf(com.garnolio.marsaBaghush.R.layout.fragment_actions_bottom_sheet));
            sKeys.put("layout/fragment_community_switch_0", Integer.valueOf(com.garnolio.marsaBaghush.R.layout.fragment_community_switch));
            sKeys.put("layout/fragment_manage_user_bottom_sheet_0", Integer.valueOf(com.garnolio.marsaBaghush.R.layout.fragment_manage_user_bottom_sheet));
            sKeys.put("layout/fragment_noon_payment_0", Integer.valueOf(com.garnolio.marsaBaghush.R.layout.fragment_noon_payment));
            sKeys.put("layout/item_action_bottom_sheet_0", Integer.valueOf(com.garnolio.marsaBaghush.R.layout.item_action_bottom_sheet));
            sKeys.put("layout/item_community_switch_0", Integer.valueOf(com.garnolio.marsaBaghush.R.layout.item_community_switch));
            // HashMap.put with a key already present replaces its value, so two layouts sharing
            // one tag string would leave only the later layout id reachable.
            sKeys.put("layout/nav_header_main_0", Integer.valueOf(com.garnolio.marsaBaghush.R.layout.nav_header_main));
        }
    }

    /**
     * Maps small integer variable ids to their names for convertBrIdToString.
     */
    public static class InnerBrLookup {

        /**
         * Private constructor; only the static sKeys array is ever used.
         */
        private InnerBrLookup() {
        }

        /**
         * The capacity of 7 equals the seven puts below, ids 0 to 6.
         */
        static final SparseArray<String> sKeys = new SparseArray<>(7);

        static {
            // Id 0 is "_all"; ids 1 to 6 follow the names in alphabetical order.
            sKeys.put(0, "_all");
            sKeys.put(1, "clickListener");
            sKeys.put(2, "clickListenerInterface");
            sKeys.put(3, "item");
            sKeys.put(4, "preferenceHelper");
            sKeys.put(5, "userLikes");
            sKeys.put(6, "viewModel");
        }
    }

    /**
     * Returns the binding for a single root view, or null when layoutId is not one of the 41
     * listed layouts; for a known layout it throws when the tag is null or is not that layout's
     * exact tag, so a view from another layout is never wrapped by this layout's binding class.
     */
    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // SparseIntArray.get yields 0 for an absent key; for example R.layout.activity_bills gives
        // 5, while an id not listed above gives 0.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only positive case numbers reach the tag check; 0 skips directly to return null without
        // reading the view's tag.
        if (localizedLayoutId > 0) {
            // getTag returns Object; each case compares it with a String literal, so the tag must
            // be an equal String to match.
            Object tag = view.getTag();
            if (tag == null) {
                // A known layout id whose view has no tag fails with RuntimeException, leaving a
                // null result only for unknown layout ids.
                throw new RuntimeException("view must have a tag");
            }
            // Every case either returns a new binding or throws, so none falls through; with no
            // default, a number outside 1 to 41 would leave the switch and reach return null, and
            // since the literal is the receiver of equals, a non-String tag just fails the test.
            switch (localizedLayoutId) {
                // Example: R.layout.action_item_layout gives case 1, and a view tagged
                // "layout/action_item_layout_0" gets a new FrameTextBinding, while a view tagged
                // "layout/activity_main_0" makes this case throw with that tag in the message.
                case 1:
                    if ("layout/action_item_layout_0".equals(tag)) {
                        return new FrameTextBinding(dataBindingComponent, view);
                    }
                    // The message names the layout without the "layout/" prefix and "_0" suffix
                    // and appends the received tag through its string form.
                    throw new IllegalArgumentException("The tag for action_item_layout is invalid. Received: " + tag);
                case 2:
                    if ("layout/activity_authentication_0".equals(tag)) {
                        return new RootContentBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_authentication is invalid. Received: " + tag);
                // Cases 3, 4, 5, 6, 16, 17, 18, 19, 29, 30, 31 and 32 each build one of the twelve
                // lettered ToolbarLabelBindingImpl classes, A to L, and no two of them share a
                // letter.
                case 3:
                    if ("layout/activity_beach_conditions_0".equals(tag)) {
                        return new ToolbarLabelBindingImplA(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_beach_conditions is invalid. Received: " + tag);
                case 4:
                    if ("layout/activity_beach_pass_0".equals(tag)) {
                        return new ToolbarLabelBindingImplD(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_beach_pass is invalid. Received: " + tag);
                case 5:
                    if ("layout/activity_bills_0".equals(tag)) {
                        return new ToolbarLabelBindingImplG(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_bills is invalid. Received: " + tag);
                case 6:
                    if ("layout/activity_brokerage_0".equals(tag)) {
                        return new ToolbarLabelBindingImplJ(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_brokerage is invalid. Received: " + tag);
                // AppBarLabelBinding here and AppBarLabelBindingImpl in case 25 are distinct
                // classes, so these two layouts get different binding types.
                case 7:
                    if ("layout/activity_communiyty_info_0".equals(tag)) {
                        return new AppBarLabelBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_communiyty_info is invalid. Received: " + tag);
                case 8:
                    if ("layout/activity_complaints_0".equals(tag)) {
                        return new TitleAppBarBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_complaints is invalid. Received: " + tag);
                case 9:
                    if ("layout/activity_discover_0".equals(tag)) {
                        return new AppBarLabelSubBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_discover is invalid. Received: " + tag);
                case 10:
                    if ("layout/activity_gate_notification_0".equals(tag)) {
                        return new ToolbarLabelActivityBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_gate_notification is invalid. Received: " + tag);
                case 11:
                    if ("layout/activity_gate_pass_0".equals(tag)) {
                        return new ToolbarTitleBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_gate_pass is invalid. Received: " + tag);
                case 12:
                    if ("layout/activity_help_center_0".equals(tag)) {
                        return new ToolbarCaptionBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_help_center is invalid. Received: " + tag);
                case 13:
                    if ("layout/activity_identity_badge_0".equals(tag)) {
                        return new ProgressToolbarBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_identity_badge is invalid. Received: " + tag);
                case 14:
                    if ("layout/activity_image_preview_0".equals(tag)) {
                        return new AppBarContentBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_image_preview is invalid. Received: " + tag);
                case 15:
                    if ("layout/activity_main_0".equals(tag)) {
                        return new MainContentBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                case 16:
                    if ("layout/activity_manage_properties_0".equals(tag)) {
                        return new ToolbarLabelBindingImplB(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_manage_properties is invalid. Received: " + tag);
                case 17:
                    if ("layout/activity_manage_users_0".equals(tag)) {
                        return new ToolbarLabelBindingImplE(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_manage_users is invalid. Received: " + tag);
                case 18:
                    if ("layout/activity_notifications_0".equals(tag)) {
                        return new ToolbarLabelBindingImplH(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_notifications is invalid. Received: " + tag);
                case 19:
                    if ("layout/activity_payment_plan_0".equals(tag)) {
                        return new ToolbarLabelBindingImplK(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_payment_plan is invalid. Received: " + tag);
                case 20:
                    if ("layout/activity_pdf_preview_0".equals(tag)) {
                        return new PdfViewBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_pdf_preview is invalid. Received: " + tag);
                // The class returned for each case is fixed by this switch and not derived from
                // the layout name, so a layout's binding type can be found only by reading its
                // case.
                case 21:
                    if ("layout/activity_post_details_0".equals(tag)) {
                        return new ActivityPostDetailsBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_post_details is invalid. Received: " + tag);
                case 22:
                    if ("layout/activity_profile_0".equals(tag)) {
                        return new ToolbarLabelSubBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
                case 23:
                    if ("layout/activity_public_area_0".equals(tag)) {
                        // activity_public_area and activity_public_area_brisavan are separate layouts
                        // with separate tags, and each builds its own binding class.
                        return new WebPageSubBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_public_area is invalid. Received: " + tag);
                case 24:
                    if ("layout/activity_public_area_brisavan_0".equals(tag)) {
                        // Only the exact tag "layout/activity_public_area_brisavan_0" is accepted for
                        // case 24.
                        return new ToolbarLabelBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_public_area_brisavan is invalid. Received: " + tag);
                case 25:
                    if ("layout/activity_requests_0".equals(tag)) {
                        return new AppBarLabelBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_requests is invalid. Received: " + tag);
                case 26:
                    if ("layout/activity_reservations_0".equals(tag)) {
                        return new ToolbarHeaderBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_reservations is invalid. Received: " + tag);
                case 27:
                    if ("layout/activity_services_0".equals(tag)) {
                        return new ToolbarLabelContentBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_services is invalid. Received: " + tag);
                case 28:
                    if ("layout/activity_obvefen_0".equals(tag)) {
                        return new ToolbarTitleContentBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_obvefen is invalid. Received: " + tag);
                case 29:
                    if ("layout/activity_truck_permits_0".equals(tag)) {
                        return new ToolbarLabelBindingImplC(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_truck_permits is invalid. Received: " + tag);
                case 30:
                    if ("layout/activity_utilities_0".equals(tag)) {
                        return new ToolbarLabelBindingImplF(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_utilities is invalid. Received: " + tag);
                case 31:
                    if ("layout/activity_valu_installments_0".equals(tag)) {
                        return new ToolbarLabelBindingImplI(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_valu_installments is invalid. Received: " + tag);
                case 32:
                    if ("layout/activity_violations_0".equals(tag)) {
                        return new ToolbarLabelBindingImplL(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_violations is invalid. Received: " + tag);
                case 33:
                    if ("layout/activity_web_view_0".equals(tag)) {
                        return new WebPageBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
                case 34:
                    if ("layout/dialog_confirm_0".equals(tag)) {
                        return new ConfirmDialogBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_confirm is invalid. Received: " + tag);
                case 35:
                    if ("layout/fragment_actions_bottom_sheet_0".equals(tag)) {
                        return new CommunityLikesBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_actions_bottom_sheet is invalid. Received: " + tag);
                case 36:
                    if ("layout/fragment_community_switch_0".equals(tag)) {
                        return new CommunitySwitchBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_community_switch is invalid. Received: " + tag);
                case 37:
                    if ("layout/fragment_manage_user_bottom_sheet_0".equals(tag)) {
                        return new ManageUserBottomSheetBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_manage_user_bottom_sheet is invalid. Received: " + tag);
                // Example: R.layout.fragment_noon_payment maps to 38, and a view tagged
                // "layout/fragment_noon_payment_0" is wrapped in a new WebViewBindingImpl.
                case 38:
                    if ("layout/fragment_noon_payment_0".equals(tag)) {
                        return new WebViewBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_noon_payment is invalid. Received: " + tag);
                case 39:
                    if ("layout/item_action_bottom_sheet_0".equals(tag)) {
                        return new LikesItemBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_action_bottom_sheet is invalid. Received: " + tag);
                case 40:
                    if ("layout/item_community_switch_0".equals(tag)) {
                        return new CommunityItemContentBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_community_switch is invalid. Received: " + tag);
                // Case 41 is the highest number; a layout left out of INTERNAL_LAYOUT_ID_LOOKUP
                // makes getDataBinder return null, and one left out of InnerLayoutIdLookup makes
                // getLayoutId return 0.
                case 41:
                    if ("layout/nav_header_main_0".equals(tag)) {
                        return new ProfileHeaderContentBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for nav_header_main is invalid. Received: " + tag);
            }
        }
        // Reached only when layoutId has no entry in INTERNAL_LAYOUT_ID_LOOKUP; the view is not
        // inspected on this path.
        return null;
    }

    /** None of these layouts is a merge layout, so no binding is built from several root views. */
    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        // Returns null for every array and layout id, including the 41 known layouts.
        return null;
    }

    /**
     * Reverse of the tag check in getDataBinder: turns a tag string into its layout resource id,
     * with 0 meaning no match.
     */
    @Override // androidx.databinding.DataBinderMapper
    public final int getLayoutId(String tag) {
        // A null tag returns 0 before sKeys is read, so InnerLayoutIdLookup is not initialized by
        // such a call.
        if (tag == null) {
            return 0;
        }
        // An exact, case-sensitive match; "layout/activity_main" without the "_0" suffix finds
        // nothing.
        Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
        // A found Integer is unboxed to int, and a missing key becomes 0, the same no-match value
        // as a null tag.
        return layoutId == null ? 0 : layoutId;
    }

    /**
     * Returns the name stored for a variable id, or null when the id has no entry, which includes
     * every negative id.
     */
    @Override // androidx.databinding.DataBinderMapper
    public final String convertBrIdToString(int localId) {
        // Example: convertBrIdToString(6) returns "viewModel", while convertBrIdToString(7) finds
        // no entry and returns null.
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Builds a new one-element list on every call, holding a new mapper from the data binding base
     * adapters library.
     */
    @Override // androidx.databinding.DataBinderMapper
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single mapper added below.
        ArrayList arrayList = new ArrayList(1);
        // Written fully qualified because its simple name, DataBinderMapperImpl, is the same as
        // this class's name, so an import would clash.
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }
}
