package app.di;

import app.valu.auth.ValuAuthFragmentInjector;
import app.installments.InstallmentPlansFragmentInjector;
import app.ui.receipt.ReceiptFragmentInjector;
import app.brideza.UserNumberVerificationInjector;
import app.imagepreview.ImagePreviewFragmentInjector;
import textpreview.TextPreviewInjector;
import app.inject.accountsetup.AccountSetupInjector;
import community.AddCommunityInjector;
import app.communitystandard.AddCommunityPrimaryFragmentComponent;
import app.communitypartner.AddCommunityPartnerInjector;
import app.familymember.AddFamilyMemberComponent;
import injection.authcode.AuthenticationCodeInjector;
import app.authentication.AutoAuthenticationCodeFragmentInjector;
import app.ui.contactus.ContactUsFragmentInjector;
import app.addcommunity.AddCommunityFragmentInjector;
import provideservice.ProvideServiceInjector;
import app.hilt.techsupport.TechnicalSupportFragmentInjector;
import forgotemail.ForgotEmailInjector;
import app.forgotemail.ForgotEmailPartnerFragmentInjector;
import forgotpassword.ForgotPasswordInjector;
import app.support.SupportFragmentInjector;
import dalvoria.DalvoRiaInjector;
import app.ui.register.hilt.CyraVexInjector;
import registerowner.CyraVexComponent;
import valdarel.ValdaRelUsersInjector;
import cyravex.RegisterOwnerDetailsInjector;
import app.register.RegisterTypeInjector;
import profilepicture.ProfilePictureInjector;
import app.profile.ProfileDetailsInjector;
import app.jalderel.JaldeRelInjector;
import app.di.beach.LanriNorFragmentInjector;
import valtato.CreateValtaToInjector;
import app.valtato.navigation.BeachPassesFragmentComponent;
import app.beachpassqr.ValtaToQrFragmentInjector;
import injection.billdetails.BillDetailsInjector;
import app.bills2.BillsListingFragmentInjector;
import app.brokerage.planType.ChoosePlanTypeInjector;
import contactdetails.ContactDetailsInjector;
import app.hilt.assistedlisting.AssistedListingFragmentInjector;
import obbetix.ObbeTixInjector;
import app.lannoto.LannoToFragmentInjector;
import onboarding.OnBoardingInjector;
import app.onboarding2.OnBoardingFragmentInjector;
import plantypes.PlanTypesInjector;
import communityinfo.CommunityInfoComponent;
import addcomplaint.AddComplaintFragmentInjector;
import app.complaint.AddComplaintLocationInjector;
import complaints2.ComplaintDetailsInjector;
import app.complaint2.ComplaintsFragmentInjector;
import app.zalvotec.ZalvoTecDealsInjector;
import app.di.discover.ZalvoTecDetailsInjector;
import app.inject.partner.PartnerInjector;
import fragments.zalvotec.ZalvoTecFavouriteInjector;
import app.discover.navigation.ZalvoTecFragmentComponent;
import app.discover.PartnerDiscoverSearchInjector;
import injection.pelvoto.CreatePelvoToInjector;
import app.lantalio.LantaLioInjector;
import app.gatepass.CreateGatePassInjector;
import gatepass.GatePassesInjector;
import app.gatepass2.GatePassFragmentInjector;
import app.helpcenter.HelpCenterFragmentInjector;
import app.helpcenter.NavigationInjector;
import accesscontrol.AccessControlInjector;
import ui.qr.hilt.QrFragmentInjector;
import discover.DiscoverFragmentInjector;
import partnerdiscover.PartnerDiscoverFragmentInjector;
import app.event.EventDetailsInjector;
import events.EventsInjector;
import app.events2.EventsFragmentInjector;
import hometimeline.HomeTimelineInjector;
import app.home.HomeInjector;
import app.timeline.TimelineInjector;
import app.menu.MenuFragmentInjector;
import app.profile2.ProfileFragmentInjector;
import fragments.postdetails.PostDetailsFragmentInjector;
import app.social.viewlikes.ViewLikesFragmentComponent;
import app.social.SocialFragmentInjector;
import app.shop.ShopComponent;
import injection.communityswitch.CommunitySwitchInjector;
import app.sydenex.SydeNexInjector;
import app.ui.maintenance.MaintenanceFragmentInjector;
import app.notifications.NotificationsFragmentComponent;
import app.tenant2.TenantFragmentInjector;
import addcommunitypartner.AddCommunityPartnerFragmentInjector;
import app.addunit.AddUnitFragmentInjector;
import app.landabex.LandaBexFragmentInjector;
import manageusers.ManageUserBottomSheetInjector;
import ui.delegates.hilt.DelegateFragmentInjector;
import invitemember.InviteMemberComponent;
import galladex.GallaDexInjector;
import navigation.ManageUsersFragmentInjector;
import paymentplan.PrimaryPaymentPlanInjector;
import app.paymentplan3.PaymentPlanFragmentInjector;
import paymentplan2.SecondaryPaymentPlanInjector;
import app.paymentplan.MyPaymentPlanInjector;
import app.paymentplan4.PaymentPlanDetailsInjector;
import fragments.addunit.AddUnitInjector;
import app.reservations2.ReservationsFragmentInjector;
import app.reservations3.ReservationDetailsInjector;
import app.reservations5.ReservationsDetailsInjector;
import injection.personalinfo.PersonalInformationInjector;
import app.profilenav.ProfileInjector;
import brisavan.home.nav.IxraNexHomeInjector;
import app.ixranex2.IxraNexFragmentInjector;
import ixranex.ProjectsInjector;
import app.attachments.AttachmentsFragmentInjector;
import app.attachments2.AttachmentsListInjector;
import deliverydetails.DeliveryDetailsInjector;
import ui.requests.hilt.RequestDetailsFragmentInjector;
import requests.RequestsComponent;
import app.navigation.CourtDetailsInjector;
import app.navigation2.NavigationFragmentInjector;
import reservations.ReservationHomeInjector;
import app.reservations4.ReservationsHomeInjector;
import app.tiles2.TilesInjector;
import app.tiles3.TileInjector;
import app.tiles4.TileDetailsInjector;
import app.complaints3.ComplaintsInjector;
import app.bills3.BillsInjector;
import app.bills4.BillDetailsFragmentInjector;
import app.bills5.BillsFragmentInjector;
import app.ui.queuingnumber.QueuingNumberFragmentInjector;
import app.obvefen.ObveFenFragmentComponent;
import nordavan.CreatePermitInjector;
import app.nordavan2.NordaVanInjector;
import app.nordavan.NordaVanHomeFragmentInjector;
import norlatra.NorlaTraInjector;
import ui.bills.hilt.UtilityBillsFragmentInjector;
import app.utility.UtilityInjector;
import app.navigation.media.ViolationDetailsInjector;
import app.violations2.ViolationsFragmentInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Fragment-level component that gathers every feature's fragment, bottom-sheet and navigation
 * injector into one type, so one instance can inject any fragment listed. FragmentInjector covers
 * any BaseFragment through a single inject call; the feature interfaces after it add per-screen
 * entries. A new fragment's injector interface must be added to this list before it can be
 * injected through this component. Several names differ only by a trailing number or small
 * wording, such as ReservationDetailsInjector and ReservationsDetailsInjector, or
 * BillDetailsInjector and BillDetailsFragmentInjector; each is a separate imported type, so check
 * the package before removing one. The list closes with the view model factories' entry point
 * and GeneratedComponent.
 */
public abstract class MainComponent implements
        FragmentInjector,
        ValuAuthFragmentInjector,
        InstallmentPlansFragmentInjector,
        ReceiptFragmentInjector,
        UserNumberVerificationInjector,
        ImagePreviewFragmentInjector,
        TextPreviewInjector,
        AccountSetupInjector,
        AddCommunityInjector,
        AddCommunityPrimaryFragmentComponent,
        AddCommunityPartnerInjector,
        AddFamilyMemberComponent,
        AuthenticationCodeInjector,
        AutoAuthenticationCodeFragmentInjector,
        ContactUsFragmentInjector,
        AddCommunityFragmentInjector,
        ProvideServiceInjector,
        TechnicalSupportFragmentInjector,
        ForgotEmailInjector,
        ForgotEmailPartnerFragmentInjector,
        ForgotPasswordInjector,
        SupportFragmentInjector,
        DalvoRiaInjector,
        CyraVexInjector,
        CyraVexComponent,
        ValdaRelUsersInjector,
        RegisterOwnerDetailsInjector,
        RegisterTypeInjector,
        ProfilePictureInjector,
        ProfileDetailsInjector,
        JaldeRelInjector,
        LanriNorFragmentInjector,
        CreateValtaToInjector,
        BeachPassesFragmentComponent,
        ValtaToQrFragmentInjector,
        BillDetailsInjector,
        BillsListingFragmentInjector,
        ChoosePlanTypeInjector,
        ContactDetailsInjector,
        AssistedListingFragmentInjector,
        ObbeTixInjector,
        LannoToFragmentInjector,
        OnBoardingInjector,
        OnBoardingFragmentInjector,
        PlanTypesInjector,
        CommunityInfoComponent,
        AddComplaintFragmentInjector,
        AddComplaintLocationInjector,
        ComplaintDetailsInjector,
        ComplaintsFragmentInjector,
        ZalvoTecDealsInjector,
        ZalvoTecDetailsInjector,
        PartnerInjector,
        ZalvoTecFavouriteInjector,
        ZalvoTecFragmentComponent,
        PartnerDiscoverSearchInjector,
        CreatePelvoToInjector,
        LantaLioInjector,
        CreateGatePassInjector,
        GatePassesInjector,
        GatePassFragmentInjector,
        HelpCenterFragmentInjector,
        NavigationInjector,
        AccessControlInjector,
        QrFragmentInjector,
        DiscoverFragmentInjector,
        PartnerDiscoverFragmentInjector,
        EventDetailsInjector,
        EventsInjector,
        EventsFragmentInjector,
        HomeTimelineInjector,
        HomeInjector,
        TimelineInjector,
        MenuFragmentInjector,
        ProfileFragmentInjector,
        PostDetailsFragmentInjector,
        ViewLikesFragmentComponent,
        SocialFragmentInjector,
        ShopComponent,
        CommunitySwitchInjector,
        SydeNexInjector,
        MaintenanceFragmentInjector,
        NotificationsFragmentComponent,
        TenantFragmentInjector,
        AddCommunityPartnerFragmentInjector,
        AddUnitFragmentInjector,
        LandaBexFragmentInjector,
        ManageUserBottomSheetInjector,
        DelegateFragmentInjector,
        InviteMemberComponent,
        GallaDexInjector,
        ManageUsersFragmentInjector,
        PrimaryPaymentPlanInjector,
        PaymentPlanFragmentInjector,
        SecondaryPaymentPlanInjector,
        MyPaymentPlanInjector,
        PaymentPlanDetailsInjector,
        AddUnitInjector,
        ReservationsFragmentInjector,
        ReservationDetailsInjector,
        ReservationsDetailsInjector,
        PersonalInformationInjector,
        ProfileInjector,
        IxraNexHomeInjector,
        IxraNexFragmentInjector,
        ProjectsInjector,
        AttachmentsFragmentInjector,
        AttachmentsListInjector,
        DeliveryDetailsInjector,
        RequestDetailsFragmentInjector,
        RequestsComponent,
        CourtDetailsInjector,
        NavigationFragmentInjector,
        ReservationHomeInjector,
        ReservationsHomeInjector,
        TilesInjector,
        TileInjector,
        TileDetailsInjector,
        ComplaintsInjector,
        BillsInjector,
        BillDetailsFragmentInjector,
        BillsFragmentInjector,
        QueuingNumberFragmentInjector,
        ObveFenFragmentComponent,
        CreatePermitInjector,
        NordaVanInjector,
        NordaVanHomeFragmentInjector,
        NorlaTraInjector,
        UtilityBillsFragmentInjector,
        UtilityInjector,
        ViolationDetailsInjector,
        ViolationsFragmentInjector,
        DefaultViewModelFactories.FragmentEntryPoint,
        dagger.hilt.android.components.FragmentComponent,
        GeneratedComponent {
}
