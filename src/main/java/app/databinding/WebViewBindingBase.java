/*
 * Holds final references to two text views, a progress bar, a toolbar and a WebView from one
 * layout. They are assigned once by the constructor from views that a subclass locates. It
 * declares no observable fields, so it passes 0 to the superclass, and it offers a parentless
 * inflate shortcut.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import com.garnolio.marsaBaghush.R;

public abstract class WebViewBindingBase extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final ProgressBar progressBar;
    public final Toolbar toolbar;
    public final WebView webView;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public WebViewBindingBase(Object _bindingComponent, View _root
        ,TextView primaryText
        ,TextView secondaryText
        ,ProgressBar progressBar
        ,Toolbar toolbar
        ,WebView webView
    ) {
        super(_bindingComponent, _root, 0);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    /**
     * Inflates activity_web_view, the layout this binding is generated for, without a parent.
     */
    public static WebViewBindingBase inflate(LayoutInflater inflater) {
        // Passes no parent and no binding component, so the inflated view tree stays detached, and
        // the library's binding for that layout is returned cast to this type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_web_view, null, false, null);
    }
}
