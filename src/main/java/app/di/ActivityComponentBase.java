package app.di;

import app.bills.BillsComponent;
import app.di.auth.AuthenticationActivityInjector;
import app.hilt.webview.WebViewInjector;
import app.imagepreview.hilt.ImagePreviewComponent;
import app.inject.nordavan.NordaVanActivityInjector;
import app.inject.valtato.ValtaToInjector;
import app.ixranex.IxraNexBrisavanActivityComponent;
import app.jalvirex.JalviRexComponent;
import app.mivodor.MivoDorActivityInjector;
import app.notifications.NotificationsActivityComponent;
import app.pdfpreview.PdfPreviewInjector;
import app.pelvoto.PelvoToComponent;
import app.requests.RequestsActivityInjector;
import app.reservations.ReservationsComponent;
import app.splash.SplashActivityInjector;
import app.ui.brokerage.BrokerageActivityInjector;
import app.ui.gatepass.GatePassActivityInjector;
import app.ui.ixranex.IxraNexActivityInjector;
import app.violations.ViolationsComponent;
import complaints.ComplaintsActivityInjector;
import discover2.DiscoverInjector;
import fragments.postdetails.PostDetailsActivityInjector;
import helpcenter.HelpCenterInjector;
import injection.paymentplan.PaymentPlanActivityInjector;
import landabex.LandaBexInjector;
import lanrinor.LanriNorInjector;
import main.MainActivityComponent;
import services.ServicesInjector;
import ui.communityinfo.hilt.CommunityInfoActivityInjector;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Activity-level component that gathers every feature's activity injector into one type, so a
 * single instance can inject any activity listed here. A new activity's injector interface must be
 * added to this list before it can be injected through this component. It also carries the
 * fragment component builder and the view model factories' entry points, and
 * GeneratedComponentOwner.
 */
public abstract class ActivityComponentBase implements
        ActivityInjector,
        BillsComponent,
        AuthenticationActivityInjector,
        WebViewInjector,
        ImagePreviewComponent,
        NordaVanActivityInjector,
        ValtaToInjector,
        IxraNexBrisavanActivityComponent,
        JalviRexComponent,
        MivoDorActivityInjector,
        NotificationsActivityComponent,
        PdfPreviewInjector,
        PelvoToComponent,
        RequestsActivityInjector,
        ReservationsComponent,
        SplashActivityInjector,
        BrokerageActivityInjector,
        GatePassActivityInjector,
        IxraNexActivityInjector,
        ViolationsComponent,
        ComplaintsActivityInjector,
        DiscoverInjector,
        PostDetailsActivityInjector,
        HelpCenterInjector,
        PaymentPlanActivityInjector,
        LandaBexInjector,
        LanriNorInjector,
        MainActivityComponent,
        ServicesInjector,
        CommunityInfoActivityInjector,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        DefaultViewModelFactories.ActivityEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        dagger.hilt.android.components.ActivityComponent,
        GeneratedComponent {
}
