/*
 * Adapts gesture callbacks into calls on a MapGestureController. Start, end and cancel are
 * forwarded unchanged. Tap and long press convert the world point with MapPointConverter and send
 * it together with the mapHost's viewport. Double tap and two-finger tap forward no position.
 */
package com.google.android.libraries.maps.db;

import com.google.android.apps.gmm.map.api.model.MapPointConverter;
import com.google.android.apps.gmm.map.api.model.WorldPoint;
import com.google.android.libraries.maps.gesture.MapGestureController;

public final class GestureControllerAdapter implements MapGestureListener {
	private final MapTouchHandler mapHost;
	private final MapGestureController mapController;

	@Override
	public final void onGestureStart() {
		this.mapController.onGestureStart();
	}

	@Override
	public final void onGestureEnd() {
		this.mapController.onGestureEnd();
	}

	@Override
	public final void onGestureCancel() {
		this.mapController.onGestureCancel();
	}

	@Override
	public final void onTap(WorldPoint worldPoint) {
		// The viewport is read from the touch handler at call time, so the point is paired with
		// whatever viewport the handler holds when the tap arrives.
		this.mapController.onTap(this.mapHost.viewport, MapPointConverter.convert(worldPoint));
	}

	@Override
	public final void onLongPress(WorldPoint worldPoint) {
		this.mapController.onLongPress(this.mapHost.viewport, MapPointConverter.convert(worldPoint));
	}

	@Override
	public final void onDoubleTap(WorldPoint worldPoint) {
		// The converted point is not passed on.
		MapPointConverter.convert(worldPoint);
		this.mapController.onDoubleTap();
	}

	@Override
	public final void onTwoFingerTap(WorldPoint worldPoint) {
		// The converted point is not passed on.
		MapPointConverter.convert(worldPoint);
		this.mapController.onTwoFingerTap();
	}

	/**
	 * Both references are kept as given; every callback dereferences them, so neither may be null.
	 */
	public GestureControllerAdapter(MapTouchHandler mapTouchHandler, MapGestureController mapGestureController) {
		this.mapHost = mapTouchHandler;
		this.mapController = mapGestureController;
	}
}
