/*
 * Glide target that saves each loaded bitmap as a PNG and opens the system share chooser for it
 * through a FileProvider content URI.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import kotlin.jvm.internal.Intrinsics;

public final class ShareTarget extends CustomTarget<Bitmap> {
    public final ImageSharer sharer;
    public final Context context;

    public ShareTarget(ImageSharer sharer, Context context) {
        this.sharer = sharer;
        this.context = context;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        sharer.getClass();
        final Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "context");
        ImageSharer.saveShareImage(context, bitmap);
        Intent ms = new Intent(Intent.ACTION_SEND);
        // getUriForFile throws IllegalArgumentException unless the manifest declares a provider
        // with this authority whose paths cover the external Documents directory.
        Uri u = FileProvider.getUriForFile(context,context.getPackageName()+".provider",
                ImageSharer.saveShareImage(context,bitmap)
        );
        Intrinsics.checkNotNull(u);
        // Lets the app the user picks read the content URI without holding storage permission
        // itself.
        ms.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        ms.setType("image/*");
        ms.putExtra(Intent.EXTRA_STREAM,u);
//Launching the Intent
      context.startActivity (Intent.createChooser(ms,"Share Image"));
    }

    /**
     * There is nothing to release here, because the bitmap is not kept after it is shared.
     */
    @Override
    public final void onLoadCleared(Drawable drawable) {
    }
}
