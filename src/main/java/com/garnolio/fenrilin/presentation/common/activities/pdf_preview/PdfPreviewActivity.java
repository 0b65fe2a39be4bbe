package com.garnolio.fenrilin.presentation.common.activities.pdf_preview;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelLazy;

import com.downloader.PRDownloader;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.garnolio.marsaBaghush.R;

import java.io.File;

import app.databinding.PdfViewBindingBase;
import app.pdfpreview.PdfDownloadCallback;
import app.pdfpreview.PdfPreviewComponentActivity;
import app.pdfpreview.SharePdfClickListener;
import app.util.StringUtils;
import kotlin.Lazy;
import kotlin.jvm.JvmClassMappingKt;

/**
 * Downloads the PDF named by the "url" extra into the cache, shows it in the PDF viewer and, when
 * "share" is on, offers it to other apps. The "fileName" extra is the toolbar title and the name
 * of the downloaded file.
 */
public final class PdfPreviewActivity extends PdfPreviewComponentActivity implements OnLoadCompleteListener {

    public PdfViewBindingBase binding;
    // Set once the download has written the file; the share action reads it.
    public File pdfFile;

    /**
     * Java form of Kotlin's viewModels(). The model is created on the first getValue and kept in
     * this activity's ViewModelStore, so it survives a configuration change.
     */
    public final Lazy<PdfPreviewViewModel> viewModelLazy = new ViewModelLazy<>(
            JvmClassMappingKt.getKotlinClass(PdfPreviewViewModel.class),
            this::getViewModelStore,
            this::getDefaultViewModelProviderFactory,
            this::getDefaultViewModelCreationExtras);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_pdf_preview, null, false);
        // Without a lifecycle owner, LiveData bound in the layout does not update the views.
        binding.setLifecycleOwner(this);
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            // The action bar title is turned off because the file name is shown in label_textView
            // instead.
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        StringUtils.setNavigationIconColor(binding.toolbar, getColor(R.color.navigation_up_color));

        PdfPreviewViewModel viewModel = viewModelLazy.getValue();
        // Both values come from the view model. A null fileName shows as an empty label, since
        // TextView treats null text as empty.
        String url = viewModel.url.getValue();
        String fileName = viewModel.fileName.getValue();
        ((TextView) findViewById(R.id.label_textView)).setText(fileName);

        // A null flag counts as off, so the share icon is shown only when the flag is true.
        Boolean share = viewModel.shareEnabled.getValue();
        binding.shareImage.setVisibility(share != null && share ? View.VISIBLE : View.GONE);
        // A GONE view takes no taps, so this listener only acts when sharing is on.
        binding.shareImage.setOnClickListener(new SharePdfClickListener(this));

        // With no address, the message is shown and the method returns before the progress bar is
        // turned on.
        if (url == null || url.isEmpty()) {
            StringUtils.showMessage(this, getString(R.string.pdf_reader_download_error));
            return;
        }
        // The name is made from the address, so a file name with path characters can't leave the
        // folder and two documents with one title don't overwrite each other.
        String directory = new File(getCacheDir(), "pdf").getAbsolutePath();
        // The same address always gives the same name. A hash of 255 gives "ff.pdf", and a
        // negative hash such as -100 gives eight digits, "ffffff9c.pdf".
        String downloadName = Integer.toHexString(url.hashCode()) + ".pdf";
        binding.progressBar.setVisibility(View.VISIBLE);
        // The callback receives the same folder and name that the download writes to.
        PRDownloader.download(url, directory, downloadName).build()
                .start(new PdfDownloadCallback(this, directory, downloadName));
    }

    /**
     * The viewer has opened the document: the loader is hidden.
     */
    @Override
    public void loadComplete(int nbPages) {
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up is routed through the back dispatcher, so it ends the screen the same way Back does.
        getOnBackPressedDispatcher().onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy, so nothing may read binding from here on.
        binding = null;
    }
}
