package com.garnolio.fenrilin

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import app.databinding.ActivityRequestsBinding
import app.databinding.MainBinding
import app.databinding.PdfViewBindingBase
import app.databinding.ProgressToolbarBinding
import app.databinding.RootBinding
import app.databinding.TitleToolbarBaseBinding
import app.databinding.ToolbarBaseBinding
import app.databinding.ToolbarCaptionBinding
import app.databinding.ToolbarHeaderBinding
import app.databinding.ToolbarLabelBinding
import app.databinding.ActivityPublicAreaBrisavanBinding
import app.databinding.ToolbarLabelBindingBaseA
import app.databinding.ToolbarLabelBindingBaseD
import app.databinding.ToolbarLabelBindingBaseE
import app.databinding.ToolbarLabelBindingBaseF
import app.databinding.ToolbarLabelBindingBaseG
import app.databinding.ToolbarLabelBindingBaseH
import app.databinding.ToolbarLabelBindingBaseI
import app.databinding.ToolbarLabelBindingBaseK
import app.databinding.ToolbarLabelBindingBaseL
import app.databinding.ToolbarLabelBindingBaseM
import app.databinding.ToolbarTextBinding
import app.databinding.ToolbarTextSecondBinding
import app.databinding.ToolbarTitleBinding
import app.databinding.ActivityGatePassBinding
import com.garnolio.marsaBaghush.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * DataBindingUtil finds a screen's binding through androidx.databinding.DataBinderMapperImpl and
 * this app's mapper: each activity layout must come back as the binding class its activity casts
 * it to (a wrong pairing in the mapper fails only when the screen opens).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DataBinderMapperTest {

    /** Each activity layout and the binding type its activity reads it as. */
    private val screens = mapOf(
        R.layout.activity_authentication to RootBinding::class.java,
        R.layout.activity_beach_conditions to ToolbarLabelBindingBaseA::class.java,
        R.layout.activity_beach_pass to ToolbarLabelBindingBaseD::class.java,
        R.layout.activity_bills to ToolbarLabelBindingBaseG::class.java,
        R.layout.activity_communiyty_info to ToolbarLabelBindingBaseM::class.java,
        R.layout.activity_gate_notification to TitleToolbarBaseBinding::class.java,
        R.layout.activity_gate_pass to ActivityGatePassBinding::class.java,
        R.layout.activity_help_center to ToolbarCaptionBinding::class.java,
        R.layout.activity_identity_badge to ProgressToolbarBinding::class.java,
        R.layout.activity_main to MainBinding::class.java,
        R.layout.activity_manage_properties to ToolbarTextBinding::class.java,
        R.layout.activity_manage_users to ToolbarLabelBindingBaseE::class.java,
        R.layout.activity_notifications to ToolbarLabelBindingBaseH::class.java,
        R.layout.activity_payment_plan to ToolbarLabelBindingBaseK::class.java,
        R.layout.activity_pdf_preview to PdfViewBindingBase::class.java,
        R.layout.activity_post_details to ToolbarBaseBinding::class.java,
        R.layout.activity_public_area_brisavan to ActivityPublicAreaBrisavanBinding::class.java,
        R.layout.activity_requests to ActivityRequestsBinding::class.java,
        R.layout.activity_reservations to ToolbarHeaderBinding::class.java,
        R.layout.activity_services to ToolbarLabelBinding::class.java,
        R.layout.activity_obvefen to ToolbarTitleBinding::class.java,
        R.layout.activity_truck_permits to ToolbarTextSecondBinding::class.java,
        R.layout.activity_utilities to ToolbarLabelBindingBaseF::class.java,
        R.layout.activity_valu_installments to ToolbarLabelBindingBaseI::class.java,
        R.layout.activity_violations to ToolbarLabelBindingBaseL::class.java,
    )

    @Test
    fun everyActivityLayoutInflatesToTheBindingItsActivityReads() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Context>(), R.style.AppTheme)
        // The nav host <fragment> of each layout needs a hosting activity; a plain frame stands in
        // for it here, as only the binding's own views are under test.
        val inflater = LayoutInflater.from(context).cloneInContext(context)
        inflater.factory2 = object : LayoutInflater.Factory2 {
            override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? =
                if (name == "fragment") FrameLayout(context, attrs) else null

            override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? =
                onCreateView(null, name, context, attrs)
        }
        val wrong = screens.mapNotNull { (layout, type) ->
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layout, null, false)
            if (type.isInstance(binding)) null
            else "${context.resources.getResourceEntryName(layout)} -> ${binding?.javaClass?.name} (wants ${type.simpleName})"
        }
        assertTrue(wrong.joinToString("\n"), wrong.isEmpty())
    }
}
