package app.di;

import app.jalvirex.JalviRexComponent;
import dagger.hilt.internal.GeneratedComponent;
import app.splash.SplashActivityInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.inject.valtato.ValtaToInjector;
import app.imagepreview.hilt.ImagePreviewComponent;
import app.pdfpreview.PdfPreviewInjector;
import app.hilt.webview.WebViewInjector;
import app.di.auth.AuthenticationActivityInjector;
import lanrinor.LanriNorInjector;
import app.bills.BillsComponent;
import app.ui.brokerage.BrokerageActivityInjector;
import ui.communityinfo.hilt.CommunityInfoActivityInjector;
import complaints.ComplaintsActivityInjector;
import discover2.DiscoverInjector;
import app.pelvoto.PelvoToComponent;
import app.ui.gatepass.GatePassActivityInjector;
import helpcenter.HelpCenterInjector;
import app.mivodor.MivoDorActivityInjector;
import main.MainActivityComponent;
import fragments.postdetails.PostDetailsActivityInjector;
import app.notifications.NotificationsActivityComponent;
import landabex.LandaBexInjector;
import app.settings.SettingsActivityInjector;
import app.tenant.TenantActivityInjector;
import app.sidemenu.SideMenuActivityInjector;
import app.ui.ixranex.IxraNexActivityInjector;
import app.ixranex.IxraNexPartnerActivityComponent;
import app.requests.RequestsActivityInjector;
import app.reservations.ReservationsComponent;
import services.ServicesInjector;
import app.search.SearchActivityInjector;
import app.reports.ReportsActivityInjector;
import app.booking.BookingActivityInjector;
import app.wallet.WalletActivityInjector;
import app.violations.ViolationsComponent;

/**
 * Activity-level component that gathers every feature's activity injector into one type, so a
 * single instance can inject any activity listed here. A new activity's injector interface must be
 * added to this list before it can be injected through this component. It also carries the
 * fragment component builder and the view model factories' entry points, and
 * GeneratedComponentOwner.
 */
public abstract class AppComponent implements
        ActivityInjector,
        ImagePreviewComponent,
        PdfPreviewInjector,
        JalviRexComponent,
        WebViewInjector,
        AuthenticationActivityInjector,
        LanriNorInjector,
        ValtaToInjector,
        BillsComponent,
        BrokerageActivityInjector,
        CommunityInfoActivityInjector,
        ComplaintsActivityInjector,
        DiscoverInjector,
        PelvoToComponent,
        GatePassActivityInjector,
        HelpCenterInjector,
        MivoDorActivityInjector,
        MainActivityComponent,
        PostDetailsActivityInjector,
        NotificationsActivityComponent,
        LandaBexInjector,
        SettingsActivityInjector,
        TenantActivityInjector,
        SideMenuActivityInjector,
        IxraNexActivityInjector,
        IxraNexPartnerActivityComponent,
        RequestsActivityInjector,
        ReservationsComponent,
        ServicesInjector,
        SearchActivityInjector,
        ReportsActivityInjector,
        BookingActivityInjector,
        WalletActivityInjector,
        ViolationsComponent,
        SplashActivityInjector,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        DefaultViewModelFactories.ActivityEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        dagger.hilt.android.components.ActivityComponent,
        GeneratedComponent {
}
