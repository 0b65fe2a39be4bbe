package app.di;

import addcommunity.AddCommunityDorraFragmentComponent;
import addcomplaint.AddComplaintFragmentInjector;
import app.addcommunity.AddCommunityInjector;
import app.addunit.AddUnitFragmentInjector;
import app.attachments.AttachmentsFragmentInjector;
import app.authentication.AutoAuthenticationCodeFragmentInjector;
import app.bills.BillsListingFragmentInjector;
import app.brideza.UserNumberVerificationInjector;
import app.brokerage.planType.ChoosePlanTypeInjector;
import app.callevel.IxreRenInjector;
import app.complaint.AddComplaintLocationInjector;
import app.confirmation.ConfirmationFragmentInjector;
import app.di.beach.LanriNorFragmentInjector;
import app.di.discover.ZalvoTecDetailsInjector;
import app.discover.BrisavanDiscoverSearchInjector;
import app.discover.navigation.ZalvoTecFragmentComponent;
import app.event.EventDetailsInjector;
import app.familymember.AddFamilyMemberComponent;
import app.forgotemail.ForgotEmailFragmentInjector;
import app.fragments.ServicesRequestDetailsInjector;
import app.gatepass.CreateGatePassInjector;
import app.helpcenter.ContactUsFragmentInjector;
import app.helpcenter.HelpCenterFragmentInjector;
import app.hilt.assistedlisting.AssistedListingFragmentInjector;
import app.hilt.changepassword.ChangePasswordFragmentInjector;
import app.hilt.service.ServiceFragmentInjector;
import app.hilt.servicescart.ServicesCartFragmentInjector;
import app.hilt.techsupport.TechnicalSupportFragmentInjector;
import app.home.HomeInjector;
import app.imagepreview.ImagePreviewFragmentInjector;
import app.inject.accountsetup.AccountSetupComponent;
import app.inject.addcommunity.AddCommunityFragmentInjector;
import app.inject.brisavan.BrisavanComponent;
import app.inject.latestlaunches.LatestLaunchesFragmentInjector;
import app.inject.qrgatepass.QrFragmentInjector;
import app.installments.InstallmentPlansFragmentInjector;
import app.jalderel.JaldeRelInjector;
import app.landabex.LandaBexFragmentInjector;
import app.lannoto.LannoToFragmentInjector;
import app.lantalio.LantaLioInjector;
import app.navigation.CourtDetailsInjector;
import app.navigation.media.ViolationDetailsInjector;
import app.nordavan.NordaVanHomeFragmentInjector;
import app.notifications.NotificationsFragmentComponent;
import app.obvefen.ObveFenFragmentComponent;
import app.paymentplan.MyPaymentPlanInjector;
import app.paymentplan.nav.PropertyPaymentPlanInjector;
import app.profilenav.ProfileInjector;
import app.register.RegisterTypeInjector;
import app.services.nav.AddUnitLocationInjector;
import app.shop.ShopComponent;
import app.social.viewlikes.ViewLikesFragmentComponent;
import app.sydenex.SydeNexInjector;
import app.timeline.nav.TimelineFragmentInjector;
import app.ui.maintenance.MaintenanceFragmentInjector;
import app.ui.queuingnumber.QueuingNumberFragmentInjector;
import app.ui.receipt.ReceiptFragmentInjector;
import app.valtato.navigation.BeachPassesFragmentComponent;
import app.zalvotec.ZalvoTecDealsInjector;
import brisavan.home.nav.IxraNexHomeInjector;
import communityinfo.CommunityInfoComponent;
import complaints.ComplaintDetailsInjector;
import contactdetails.ContactDetailsInjector;
import cyravex.RegisterOwnerDetailsInjector;
import dalvoria.DalvoRiaInjector;
import deliverydetails.DeliveryDetailsInjector;
import discover.DiscoverFragmentInjector;
import discover.DiscoverInjector;
import events.EventsInjector;
import forgotemail.ForgotEmailInjector;
import forgotpassword.ForgotPasswordInjector;
import fragments.addunit.AddUnitInjector;
import fragments.postdetails.PostDetailsFragmentInjector;
import fragments.zalvotec.ZalvoTecFavouriteInjector;
import galladex.GallaDexInjector;
import galneto.GalnetoInjector;
import gatepass.GatePassesInjector;
import hometimeline.HomeTimelineInjector;
import injection.ScheduleDetailsInjector;
import injection.authcode.AuthenticationCodeInjector;
import injection.billdetails.BillDetailsInjector;
import injection.communityswitch.CommunitySwitchInjector;
import injection.fragment.InfoDetailsFragmentInjector;
import injection.pelvoto.CreatePelvoToInjector;
import injection.personalinfo.PersonalInformationInjector;
import invitemember.InviteMemberComponent;
import ixranex.ProjectsInjector;
import manageusers.ManageUserBottomSheetInjector;
import navigation.ManageUsersFragmentInjector;
import nordavan.CreatePermitInjector;
import obbetix.ObbeTixInjector;
import onboarding.OnBoardingInjector;
import paymentplan.DorraPaymentPlanInjector;
import paymentplan.MarakezPaymentPlanInjector;
import plantypes.PlanTypesInjector;
import profilepicture.ProfilePictureInjector;
import provideservice.ProvideServiceInjector;
import registerowner.CyraVexComponent;
import requests.RequestsComponent;
import reservations.ReservationHomeInjector;
import textpreview.TextPreviewInjector;
import ui.bills.hilt.UtilityBillsFragmentInjector;
import ui.delegates.hilt.DelegateFragmentInjector;
import ui.register.hilt.CyraVexInjector;
import ui.requests.hilt.RequestDetailsFragmentInjector;
import ui.utilities.injection.UtilitiesCategoriesInjector;
import valdarel.ValdaRelUsersInjector;
import valtato.CreateValtaToInjector;
import app.authentication.UnableToLoginFragmentInjector;
import complaints.ComplaintsFragmentInjector;
import paymentplan.MaintenancePaymentPlanFragmentInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Fragment-level component that gathers every feature's fragment, bottom-sheet and navigation
 * injector into one type, so one instance can inject any fragment listed. FragmentInjector covers
 * any BaseFragment through a single inject call; the feature interfaces after it add per-screen
 * entries. A new fragment's injector interface must be added to this list before it can be
 * injected through this component: the list is exactly the interfaces that the fragments'
 * Hilt-style bases cast generatedComponent() to. Where two share a simple name the second is
 * written in full. The list closes with the view model factories' entry point and
 * GeneratedComponent.
 */
public abstract class MainComponent implements
        FragmentInjector,
        AddCommunityDorraFragmentComponent,
        AddComplaintFragmentInjector,
        AddCommunityInjector,
        AddUnitFragmentInjector,
        AttachmentsFragmentInjector,
        AutoAuthenticationCodeFragmentInjector,
        BillsListingFragmentInjector,
        UserNumberVerificationInjector,
        ChoosePlanTypeInjector,
        IxreRenInjector,
        AddComplaintLocationInjector,
        ConfirmationFragmentInjector,
        LanriNorFragmentInjector,
        ZalvoTecDetailsInjector,
        BrisavanDiscoverSearchInjector,
        ZalvoTecFragmentComponent,
        EventDetailsInjector,
        AddFamilyMemberComponent,
        ForgotEmailFragmentInjector,
        ServicesRequestDetailsInjector,
        CreateGatePassInjector,
        ContactUsFragmentInjector,
        HelpCenterFragmentInjector,
        AssistedListingFragmentInjector,
        ChangePasswordFragmentInjector,
        ServiceFragmentInjector,
        ServicesCartFragmentInjector,
        TechnicalSupportFragmentInjector,
        HomeInjector,
        ImagePreviewFragmentInjector,
        AccountSetupComponent,
        AddCommunityFragmentInjector,
        BrisavanComponent,
        LatestLaunchesFragmentInjector,
        QrFragmentInjector,
        InstallmentPlansFragmentInjector,
        JaldeRelInjector,
        LandaBexFragmentInjector,
        LannoToFragmentInjector,
        LantaLioInjector,
        CourtDetailsInjector,
        ViolationDetailsInjector,
        NordaVanHomeFragmentInjector,
        NotificationsFragmentComponent,
        ObveFenFragmentComponent,
        MyPaymentPlanInjector,
        PropertyPaymentPlanInjector,
        ProfileInjector,
        RegisterTypeInjector,
        AddUnitLocationInjector,
        ShopComponent,
        ViewLikesFragmentComponent,
        SydeNexInjector,
        TimelineFragmentInjector,
        app.ui.contactus.ContactUsFragmentInjector,
        MaintenanceFragmentInjector,
        QueuingNumberFragmentInjector,
        ReceiptFragmentInjector,
        app.valtato.QrFragmentInjector,
        BeachPassesFragmentComponent,
        app.valu.auth.ValuAuthenticationCodeFragmentInjector,
        ZalvoTecDealsInjector,
        IxraNexHomeInjector,
        community.AddCommunityInjector,
        CommunityInfoComponent,
        ComplaintDetailsInjector,
        ContactDetailsInjector,
        RegisterOwnerDetailsInjector,
        DalvoRiaInjector,
        DeliveryDetailsInjector,
        DiscoverFragmentInjector,
        DiscoverInjector,
        EventsInjector,
        ForgotEmailInjector,
        ForgotPasswordInjector,
        AddUnitInjector,
        PostDetailsFragmentInjector,
        ZalvoTecFavouriteInjector,
        GallaDexInjector,
        GalnetoInjector,
        GatePassesInjector,
        HomeTimelineInjector,
        ScheduleDetailsInjector,
        AuthenticationCodeInjector,
        BillDetailsInjector,
        CommunitySwitchInjector,
        InfoDetailsFragmentInjector,
        CreatePelvoToInjector,
        PersonalInformationInjector,
        InviteMemberComponent,
        ProjectsInjector,
        ixreren.IxreRenInjector,
        ManageUserBottomSheetInjector,
        ManageUsersFragmentInjector,
        CreatePermitInjector,
        ObbeTixInjector,
        OnBoardingInjector,
        DorraPaymentPlanInjector,
        MarakezPaymentPlanInjector,
        PlanTypesInjector,
        ProfilePictureInjector,
        ProvideServiceInjector,
        CyraVexComponent,
        RequestsComponent,
        ReservationHomeInjector,
        TextPreviewInjector,
        UtilityBillsFragmentInjector,
        DelegateFragmentInjector,
        ui.qr.hilt.QrFragmentInjector,
        CyraVexInjector,
        RequestDetailsFragmentInjector,
        UtilitiesCategoriesInjector,
        ValdaRelUsersInjector,
        CreateValtaToInjector,
        UnableToLoginFragmentInjector,
        ComplaintsFragmentInjector,
        MaintenancePaymentPlanFragmentInjector,
        DefaultViewModelFactories.FragmentEntryPoint,
        dagger.hilt.android.components.FragmentComponent,
        GeneratedComponent {
}
