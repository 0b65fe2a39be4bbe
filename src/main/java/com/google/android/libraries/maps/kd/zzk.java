/*
 * Renders a map in a single Android view: a prepared bitmap, or a grey placeholder grid when none
 * exists, then ground overlays, markers, the device-location dot with its accuracy circle, and the
 * selected marker's info window. All drawing happens in onDraw, which also copies the current
 * projection from zzj into zzd. Click handling in zza(MotionEvent) depends on that projection, so
 * clicks before the first draw return false. Most interactive map features are refused: enabling
 * them passes a feature name to jx.zzn, and query methods return false or null. The public fields
 * zzh, zzb and zze_2 are not set by the constructor and must be assigned before drawing, hovering
 * or touching.
 */
package com.google.android.libraries.maps.kd;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.libraries.maps.R;
import com.google.android.libraries.maps.hs.zzae;
import com.google.android.libraries.maps.ka.zzam;
import com.google.android.libraries.maps.ka.zzan;
import com.google.android.libraries.maps.ka.zzas;
import com.google.android.libraries.maps.ka.zzay;
import com.google.android.libraries.maps.ka.zzbb;
import com.google.android.libraries.maps.ka.zzbi;
import com.google.android.libraries.maps.ka.zzbt;
import com.google.android.libraries.maps.ka.zzcp;
import com.google.android.libraries.maps.ka.zzcr;
import com.google.android.libraries.maps.ka.zzcx;
import com.google.android.libraries.maps.ka.zzda;
import com.google.android.libraries.maps.ka.zzdb;
import com.google.android.libraries.maps.ka.zzde;
import com.google.android.libraries.maps.ka.zzdj;
import com.google.android.libraries.maps.ka.zzdu;
import com.google.android.libraries.maps.ka.zzdx;
import com.google.android.libraries.maps.model.LatLng;
import com.google.android.libraries.maps.model.LatLngBounds;

import java.util.Calendar;
import java.util.Collections;

public final class zzk extends View implements zzcr {
    /**
     * Passed to the controls object zzc, and returned from zzh() as the interface type zzu.
     */
    private final zzh zzi;
    /**
     * Taken from the holder's zze_2 and given the current selection state at the end of every
     * draw.
     */
    private final zzcx zzm;
    private final zzz zzn_2;
    private final zzbb zzl;
    private final zzi zzj;
    /**
     * Click listener. While it is null, clicks go to marker selection through zzl instead of being
     * converted to a LatLng.
     */
    private com.google.android.libraries.maps.hs.zzx zzk;
    /**
     * Accessibility helper. The constructor does not set it, yet dispatchHoverEvent and onDraw
     * dereference it.
     */
    public zzbi zzh;
    public final zza zzc;
    public final zzas zzg;
    /**
     * Receives every touch event while the view is clickable. It is assigned from outside this
     * class.
     */
    public com.google.android.libraries.maps.kb.zzh zze_2;
    public final zzl zza;
    /**
     * Overlay collection holding ground overlays, markers and the selected marker. onDraw reads
     * it, so it must be set before the first draw.
     */
    public zzn zzb;
    public com.google.android.libraries.maps.hs.zzz zzf;
    /**
     * Projection refreshed from zzj.zzc on every draw, and null until the first one.
     */
    public zzu zzd;

    @Override // com.google.android.libraries.maps.ka.zzcr
    public final View zza() {
        return this;
    }

    @Override // com.google.android.libraries.maps.ka.zzcr
    public final void zzb() {
    }

    @Override // com.google.android.libraries.maps.ka.zzcr
    public final void zzc() {
    }

    @Override // com.google.android.libraries.maps.ka.zzcr
    public final void zzd() {
    }

    @Override // com.google.android.libraries.maps.ka.zzcr
    public final void zze() {
    }

    @Override // com.google.android.libraries.maps.ka.zzcr
    public final void zzf() {
    }

    @Override // com.google.android.libraries.maps.ka.zzcr
    public final void zzg() {
    }

    @Override // com.google.android.libraries.maps.ka.zzcr
    public final com.google.android.libraries.maps.ka.zzu zzh() {
        return this.zzi;
    }

    @Override // com.google.android.libraries.maps.ka.zzcr
    public final void zza(float f) {
        // Only passes the feature name to jx.zzn.zzc; the zoom value is ignored.
        com.google.android.libraries.maps.jx.zzn.zzc("setMinZoomPreference");
    }

    @Override // com.google.android.libraries.maps.ka.zzcr
    public final void zzb(float f) {
        com.google.android.libraries.maps.jx.zzn.zzc("setMaxZoomPreference");
    }

    @Override // com.google.android.libraries.maps.ka.zzcr
    public final void zzc(boolean z) {
        // Only enabling is acted on; turning gestures off is accepted silently. The other gesture
        // setters follow the same rule.
        if (z) {
            com.google.android.libraries.maps.jx.zzn.zzb("Map gestures");
        }
    }

    @Override // com.google.android.libraries.maps.ka.zzcr
    public final void zzd(boolean z) {
        if (z) {
            com.google.android.libraries.maps.jx.zzn.zzb("Map gestures");
        }
    }

    @Override // com.google.android.libraries.maps.ka.zzcr
    public final void zze(boolean z) {
        if (z) {
            com.google.android.libraries.maps.jx.zzn.zzb("Map gestures");
        }
    }

    @Override // com.google.android.libraries.maps.ka.zzcr
    public final boolean zzf(boolean z) {
        // The feature is never turned on: the result is false whether or not it was requested.
        if (z) {
            com.google.android.libraries.maps.jx.zzn.zzc("Traffic");
        }
        return false;
    }

    @Override // com.google.android.libraries.maps.ka.zzcr
    public final boolean zzg(boolean z) {
        if (z) {
            com.google.android.libraries.maps.jx.zzn.zzc("Indoor");
        }
        return false;
    }

    @Override // com.google.android.libraries.maps.ka.zzcr
    public final boolean zzh(boolean z) {
        if (z) {
            com.google.android.libraries.maps.jx.zzn.zzb("Buildings");
        }
        return false;
    }

    @Override // com.google.android.libraries.maps.ka.zzcr
    public final void zza(int i) {
        // Setting a controls field is followed by zzb() and then zza() on the controls, the same
        // sequence zza(String) uses.
        zza controls = this.zzc;
        controls.zzf = i;
        controls.zzb();
        controls.zza();
    }

    @Override // com.google.android.libraries.maps.ka.zzcr
    public final void zzb(boolean z) {
        if (z) {
            com.google.android.libraries.maps.jx.zzn.zzb("Map gestures");
        }
    }

    // Software layer unless the view is larger than the display.
    private final void zza(int i, int i2) {
        // 1 is View.LAYER_TYPE_SOFTWARE and 0 is LAYER_TYPE_NONE. A zero size, as the constructor
        // passes, or a missing display keeps the software layer.
        int i3 = 1;
        if (i > 0 && i2 > 0) {
            Display display = getDisplay();
            if (display != null) {
                Point point = new Point();
                display.getRealSize(point);
                // Example: on a 1080x1920 display, a 1200x800 view exceeds the width, so the layer
                // type becomes none.
                if (i > point.x || i2 > point.y) {
                    i3 = 0;
                }
            }
        }
        setLayerType(i3, null);
    }

    @Override // com.google.android.libraries.maps.ka.zzcr
    public final void zza(zzae listener) {
        com.google.android.libraries.maps.jx.zzn.zzc("setPoiClickListener");
    }

    @Override // com.google.android.libraries.maps.ka.zzcr
    public final void zza(com.google.android.libraries.maps.hs.zzx listener) {
        // Setting a listener switches clicks from marker selection to coordinate reporting;
        // setting null switches back.
        this.zzk = listener;
    }

    @Override // com.google.android.libraries.maps.ka.zzcr
    public final void zza(com.google.android.libraries.maps.hs.zzz listener) {
        this.zzf = listener;
    }

    @Override // com.google.android.libraries.maps.ka.zzcr
    public final void zza(LatLngBounds latLngBounds) {
        com.google.android.libraries.maps.jx.zzn.zzc("setLatLngBoundsForCameraTarget");
    }

    @Override // com.google.android.libraries.maps.ka.zzcr
    public final void zza(String str) {
        zza controls = this.zzc;
        controls.zzg = str;
        controls.zzb();
        controls.zza();
    }

    @Override // com.google.android.libraries.maps.ka.zzcr
    public final void zza(boolean z) {
        if (z) {
            com.google.android.libraries.maps.jx.zzn.zzb("Map gestures");
        }
    }

    /**
     * Handles a click. It returns false when no projection exists yet, and true otherwise, whether
     * or not anything happened.
     */
    public final boolean zza(MotionEvent motionEvent) {
        Point point;
        zzu projection = this.zzd;
        if (projection == null) {
            return false;
        }
        if (this.zzk == null) {
            // With no listener and jx.zze.zzh set, the click is consumed with no action.
            if (com.google.android.libraries.maps.jx.zze.zzh) {
                return true;
            }
            zzda marker = this.zzb.zzc();
            zzbb selector = this.zzl;
            // Hands the projection's zze, the currently selected marker and the overlay active
            // flag to the selector.
            selector.zza(projection.zze, marker, this.zzb.zzd());
        } else {
            // performClick passes null, and then the centre of the drawing rect is used: a 400x300
            // view gives (200,150).
            if (motionEvent != null) {
                point = new Point((int) motionEvent.getX(), (int) motionEvent.getY());
            } else {
                Rect rect = new Rect();
                getDrawingRect(rect);
                point = new Point(rect.centerX(), rect.centerY());
            }
            zzu projection2 = this.zzd;
            // Screen pixels are converted to a LatLng with the projection from the last drawn
            // frame.
            LatLng latLng = projection2.zza(point);
            this.zzk.zza(latLng);
        }
        return true;
    }

    public zzk(zzas contextManager, zzan options, View view, com.google.android.libraries.maps.ka.zzr holder, zzbb selector, zzcp delegate, TextView textView, zzdu provider, com.google.android.libraries.maps.ka.zzb state) {
        // zzg is still null during this super call; getResources handles that case.
        super(contextManager.zza);
        this.zzg = contextManager;
        this.zza = new zzl(this, contextManager);
        Handler handler = new Handler(Looper.getMainLooper());
        this.zzi = new zzh(this, contextManager.zzf());
        this.zzm = holder.zze_2;
        // With a 0x0 size this always selects the software layer, until onSizeChanged supplies
        // real dimensions.
        zza(0, 0);
        this.zzj = new zzi(this, contextManager);
        // zzc needs zzj and zzi, so both are created above. zzc and zzn_2 each receive jx.zzx.zza
        // applied to the same main-looper handler.
        this.zzc = new zza(this.zzj, textView, options.zzb(), this.zzi, Calendar.getInstance(), com.google.android.libraries.maps.jx.zze.zza, delegate, provider, state, options.zzb, com.google.android.libraries.maps.jx.zzx.zza(handler));
        this.zzl = selector;
        this.zzn_2 = new zzz(this, view, holder.zza, com.google.android.libraries.maps.jx.zzx.zza(handler));
        // Both listeners start null, so clicks initially go to marker selection.
        this.zzk = null;
        this.zzf = null;
    }

    @Override // android.view.View
    public final boolean dispatchHoverEvent(MotionEvent motionEvent) {
        // The accessibility helper sees hover events first; only events it declines reach the
        // default handling.
        if (this.zzh.dispatchHoverEvent(motionEvent)) {
            return true;
        }
        return super.dispatchHoverEvent(motionEvent);
    }

    @Override // android.view.View
    public final Resources getResources() {
        zzas contextManager = this.zzg;
        // zzg is null until the constructor assigns it after super() returns, so any earlier call
        // uses the default View resources.
        if (contextManager == null) {
            return super.getResources();
        }
        return contextManager.zze();
    }

    @Override // android.view.View
    public final boolean isClickable() {
        ViewGroup viewGroup;
        // Clickability follows the grandparent view. With no parent or no grandparent, the view
        // counts as clickable.
        if (getParent() == null) {
            viewGroup = null;
        } else {
            viewGroup = (ViewGroup) getParent().getParent();
        }
        if (viewGroup != null) {
            return viewGroup.isClickable();
        }
        return true;
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        // Notifies the controls through zzd() before the superclass detach handling.
        this.zzc.zzd();
        super.onDetachedFromWindow();
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        float width;
        float height;
        Bitmap dotBitmap;
        super.onDraw(canvas);
        zzi viewState = this.zzj;
        int width2 = getWidth();
        int height2 = getHeight();
        boolean z = true;
        if (viewState.zzb != null) {
            Paint paint = new Paint();
            // The bitmap is centred. A 600x400 image in a 500x500 view lands at (-50, 50), so its
            // sides are cropped.
            width = (width2 - viewState.zzb.getWidth()) / 2.0f;
            height = (height2 - viewState.zzb.getHeight()) / 2.0f;
            canvas.drawBitmap(viewState.zzb, width, height, paint);
        } else {
            // No map image yet: draw a placeholder grid, every eighth line thicker.
            Paint paint2 = new Paint();
            int spacing = viewState.zza.zzf(R.dimen.maps_lite_mode_grid_spacing);
            int width3 = canvas.getWidth();
            int height3 = canvas.getHeight();
            // An alpha of 50 out of 255 keeps the grey lines faint.
            paint2.setARGB(50, 128, 128, 128);
            // Lines start half a spacing in. With spacing 16 on a 100-pixel width, vertical lines
            // fall at 8, 24, 40, 56, 72 and 88.
            int i = spacing / 2;
            int i2 = 0;
            for (int x = i; x < width3; x += spacing) {
                // (i2 + 7) % 8 == 0 holds for i2 = 1, 9, 17, and so on, so the second line and
                // every eighth after it are 2 pixels wide.
                if ((i2 + 7) % 8 == 0) {
                    paint2.setStrokeWidth(2.0f);
                } else {
                    paint2.setStrokeWidth(1.0f);
                }
                float f = x;
                canvas.drawLine(f, 0.0f, f, height3, paint2);
                i2++;
            }
            int i3 = i;
            int i4 = 0;
            while (true) {
                if (i3 >= height3) {
                    break;
                }
                // The same rule as the vertical lines, expressed through z. z is reset to true
                // after each line so the next test starts fresh.
                if ((i4 + 7) % 8 != 0) {
                    z = false;
                }
                if (z) {
                    paint2.setStrokeWidth(2.0f);
                } else {
                    paint2.setStrokeWidth(1.0f);
                }
                float f2 = i3;
                canvas.drawLine(0.0f, f2, width3, f2, paint2);
                i3 += spacing;
                i4++;
                z = true;
            }
        }
        // The projection is taken only here, so zza(MotionEvent) and the marker bounds reflect the
        // last drawn frame.
        this.zzd = viewState.zzc;
        zzu projection = this.zzd;
        if (projection != null) {
            zzn overlays = this.zzb;
            // Each list is sorted with its own comparator before drawing, so later elements paint
            // over earlier ones.
            Collections.sort(overlays.zza, overlays.zzk);
            for (zzw groundOverlay : overlays.zza) {
                groundOverlay.zza(canvas, projection);
            }
            Collections.sort(overlays.zzb, overlays.zzl);
            for (zzm markerState : overlays.zzb) {
                Bitmap icon = markerState.zza.zzs();
                // Anchors are fractions of the icon size. A 40x60 icon with anchor (0.5, 1.0) at
                // projected point (100, 200) gets top-left (80, 140) and bottom-right (120, 200).
                int anchorX = (int) (markerState.zza.zzt() * icon.getWidth());
                int anchorY = (int) (markerState.zza.zzu() * icon.getHeight());
                Point position = projection.zza(markerState.zza.zzr());
                // Bounds are stored for every marker, including markers that are not drawn, and
                // zzh() reads them for the viewport test below.
                markerState.zzc = new Point(position.x - anchorX, position.y - anchorY);
                markerState.zzd = new Point((position.x - anchorX) + icon.getWidth(), (position.y - anchorY) + icon.getHeight());
                if (markerState.zza.zzj()) {
                    // The alpha fraction 0..1 becomes 0..255; 0.5 gives 127.
                    markerState.zzb.setAlpha((int) (markerState.zza.zzz() * 255.0f));
                    canvas.drawBitmap(icon, markerState.zzc.x, markerState.zzc.y, markerState.zzb);
                }
            }
            // zzc is rebuilt each frame to hold the markers whose bounds intersect the
            // projection's zzf by zzg area.
            overlays.zzc.clear();
            if (projection != null) {
                int i5 = projection.zzf;
                int i6 = projection.zzg;
                Rect rect = new Rect(0, 0, i5, i6);
                for (zzm markerState2 : overlays.zzb) {
                    if (Rect.intersects(rect, markerState2.zzh())) {
                        overlays.zzc.add(markerState2);
                    }
                }
            }
            zzl myLocation = this.zza;
            // The location is drawn only when the layer is enabled and a location has been
            // supplied. Otherwise zzh is cleared, so no stale screen position remains.
            if (myLocation.zzb && myLocation.zzd != null) {
                LatLng latLng = new LatLng(myLocation.zzd.getLatitude(), myLocation.zzd.getLongitude());
                myLocation.zzh = projection.zza(latLng);
                if (myLocation.zzd.hasAccuracy()) {
                    // The accuracy radius comes from offsetting the latitude by
                    // zzay.zza(accuracy), projecting both points and taking the vertical pixel
                    // difference.
                    LatLng latLng2 = new LatLng(latLng.latitude + zzay.zza(myLocation.zzd.getAccuracy()), latLng.longitude);
                    Point edge = projection.zza(latLng2);
                    Point point = myLocation.zzh;
                    float radius = point.y - edge.y;
                    // Outline and fill share one paint and the same radius. reset() afterwards
                    // keeps the fill style and colour out of the dot bitmap draw.
                    myLocation.zzc.setStyle(Paint.Style.STROKE);
                    myLocation.zzc.setStrokeWidth(2.0f);
                    myLocation.zzc.setColor(myLocation.zza.zzc(R.color.maps_accuracy_circle_line_color));
                    canvas.drawCircle(point.x, point.y, radius, myLocation.zzc);
                    myLocation.zzc.setStyle(Paint.Style.FILL);
                    myLocation.zzc.setColor(myLocation.zza.zzc(R.color.maps_accuracy_circle_fill_color));
                    canvas.drawCircle(point.x, point.y, radius, myLocation.zzc);
                    myLocation.zzc.reset();
                }
                Matrix matrix = new Matrix();
                // A bearing selects the chevron, rotated to that bearing; otherwise the plain dot
                // is used. Each bitmap is loaded once and cached in zzf or zze.
                if (myLocation.zzd.hasBearing()) {
                    matrix.setRotate(myLocation.zzd.getBearing());
                    if (myLocation.zzf == null) {
                        myLocation.zzf = myLocation.zza.zze(R.drawable.maps_chevron);
                    }
                    dotBitmap = myLocation.zzf;
                } else {
                    if (myLocation.zze == null) {
                        myLocation.zze = myLocation.zza.zze(R.drawable.maps_blue_dot);
                    }
                    dotBitmap = myLocation.zze;
                }
                com.google.android.libraries.maps.jx.zzo.zza(dotBitmap);
                // Because preTranslate takes effect before the rotation, the bitmap turns about
                // its centre, is then scaled to dotSize pixels and finally moved to the location's
                // screen point.
                matrix.preTranslate(-dotBitmap.getWidth() / 2, -dotBitmap.getHeight() / 2);
                float dotSize = myLocation.zza.zzg(R.dimen.maps_vm_mylocation_dot_size);
                matrix.postScale(dotSize / dotBitmap.getWidth(), dotSize / dotBitmap.getHeight());
                // Half the drawn size is kept in zzi, alongside the screen position in zzh.
                myLocation.zzi = dotSize / 2.0f;
                Point point2 = myLocation.zzh;
                matrix.postTranslate(point2.x, point2.y);
                canvas.drawBitmap(dotBitmap, matrix, myLocation.zzc);
            } else {
                myLocation.zzh = null;
            }
            zzda selected = overlays.zzf;
            if (selected != null) {
                Bitmap icon2 = selected.zzs();
                Rect bounds = selected.zzB();
                // When the info-window renderer returns null, nothing is drawn and the stored size
                // and position keep their previous values.
                Bitmap infoWindow = selected.zzb.zzi.zza(selected, canvas.getWidth(), canvas.getHeight());
                if (infoWindow != null) {
                    overlays.zzi = infoWindow.getWidth();
                    overlays.zzj = infoWindow.getHeight();
                    selected.zzd.zza();
                    float anchorU = selected.zzv();
                    selected.zzd.zza();
                    float anchorV = selected.zzw();
                    Paint paint3 = new Paint();
                    // The window is centred horizontally on the icon's info anchor, with its
                    // bottom edge on that anchor. With bounds left 80 and top 140, a 40x60 icon,
                    // anchor (0.5, 0) and a 100x50 window, it is drawn at (50, 90).
                    overlays.zzg = (bounds.left + (anchorU * icon2.getWidth())) - (overlays.zzi / 2.0f);
                    overlays.zzh = (bounds.top + (anchorV * icon2.getHeight())) - overlays.zzj;
                    canvas.drawBitmap(infoWindow, overlays.zzg, overlays.zzh, paint3);
                }
            }
        }
        zzbi helper = this.zzh;
        // After each draw, the accessibility nodes are invalidated: the root first, then one
        // virtual view per entry in helper.zza.
        helper.invalidateRoot();
        if (helper.zza != null) {
            for (int i7 = 0; i7 < helper.zza.size(); i7++) {
                helper.invalidateVirtualView(i7, 0);
            }
        }
        // zzm receives one of three calls: the selected marker if there is one, else zza() when
        // zzb reports active, else a cleared state.
        boolean active = this.zzb.zzd();
        zzda selectedMarker = this.zzb.zzc();
        if (selectedMarker != null) {
            this.zzm.zza(true, selectedMarker, false);
        } else if (active) {
            this.zzm.zza();
        } else {
            this.zzm.zza(false, null, false);
        }
    }

    @Override // android.view.View
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        // The layer type is re-evaluated for the new size before the superclass and the controls
        // react.
        zza(i, i2);
        super.onSizeChanged(i, i2, i3, i4);
        this.zzc.zzb();
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Touches are consumed and forwarded to zze_2 only while clickable. Otherwise the method
        // returns false without calling the superclass handler.
        if (isClickable()) {
            this.zze_2.zza(motionEvent);
            return true;
        }
        return false;
    }

    @Override // android.view.View
    public final boolean performClick() {
        // The superclass runs click listeners and accessibility events. The result comes from the
        // null-event click path, which uses the view centre.
        super.performClick();
        return zza((MotionEvent) null);
    }

    @Override // com.google.android.libraries.maps.ka.zzcr
    public final zzam zzu() {
        throw new UnsupportedOperationException("getCarStyling is not supported in Lite Mode");
    }

    @Override // com.google.android.libraries.maps.ka.zzcr
    public final zzdj zzi() {
        // zzi() and zzk() both return the same overlay object, under two interface types.
        return this.zzb;
    }

    @Override // com.google.android.libraries.maps.ka.zzcr
    public final zzde zzj() {
        return this.zza;
    }

    @Override // com.google.android.libraries.maps.ka.zzcr
    public final zzdb.zza zzk() {
        return this.zzb;
    }

    @Override // com.google.android.libraries.maps.ka.zzcr
    public final zzbt zzl() {
        return null;
    }

    @Override // com.google.android.libraries.maps.ka.zzcr
    public final zzdx zzm() {
        return this.zzn_2;
    }

    @Override // com.google.android.libraries.maps.ka.zzcr
    public final boolean zzn() {
        return false;
    }

    @Override // com.google.android.libraries.maps.ka.zzcr
    public final boolean zzo() {
        return false;
    }

    @Override // com.google.android.libraries.maps.ka.zzcr
    public final boolean zzp() {
        return false;
    }

    @Override // com.google.android.libraries.maps.ka.zzcr
    public final boolean zzq() {
        return false;
    }

    @Override // com.google.android.libraries.maps.ka.zzcr
    public final void zzr() {
        com.google.android.libraries.maps.jx.zzn.zzc("resetMinMaxZoomPreference");
    }

    @Override // com.google.android.libraries.maps.ka.zzcr
    public final com.google.android.libraries.maps.ka.zzb zzs() {
        return this.zzc.zzh;
    }

    @Override // com.google.android.libraries.maps.ka.zzcr
    public final void zzt() {
        Bitmap bitmap;
        zza controls = this.zzc;
        // Without a zzh state object there is nothing to refresh.
        if (controls.zzh == null) {
            return;
        }
        // When zze() holds, one of two prepared bitmaps, chosen by zzh.zza, is passed with zzl to
        // zzc. Otherwise zzb() is called instead.
        if (controls.zze()) {
            if (controls.zzh.zza) {
                bitmap = controls.zzo;
            } else {
                bitmap = controls.zzm;
            }
            controls.zzc.zza(bitmap, controls.zzl);
            return;
        }
        controls.zzb();
    }
}
