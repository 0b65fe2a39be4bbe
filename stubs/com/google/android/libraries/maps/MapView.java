// Stand-in for the Maps SDK v3 beta's com.google.android.libraries.maps.MapView (the SDK is not
// served): a plain area that draws its GoogleMap's markers as dots, takes the lifecycle calls, hands
// the map to getMapAsync callbacks on the main thread once created, and turns a long press into
// the map's long-click.
package com.google.android.libraries.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.google.android.libraries.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap(this);
    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;
    private boolean created;

    public MapView(Context context) {
        super(context);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xE5, 0xE3, 0xDF));
        markerPaint.setColor(Color.rgb(0xEA, 0x43, 0x35));
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                map.longPress(e.getX(), e.getY());
            }
        });
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (created) {
            mainHandler.post(() -> callback.onMapReady(map));
        } else {
            pending.add(callback);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        created = true;
        for (OnMapReadyCallback callback : new ArrayList<>(pending)) {
            mainHandler.post(() -> callback.onMapReady(map));
        }
        pending.clear();
    }

    /**
     * Empty here; the SDK's MapView forwards these lifecycle calls to its map.
     */
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        created = false;
    }

    /** The SDK's map surface fills the room its parent offers; an empty FrameLayout would take none. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only long presses reach the map here; the SDK's view also pans and zooms.
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = 6 * getResources().getDisplayMetrics().density;
        for (Marker marker : map.markers()) {
            float[] point = map.toScreen(marker.getPosition());
            canvas.drawCircle(point[0], point[1], radius, markerPaint);
        }
    }
}
