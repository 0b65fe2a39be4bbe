package com.google.android.libraries.maps.tilestore;

import com.google.android.apps.gmm.map.api.model.TileType;
import com.google.android.libraries.maps.counters.Counter;
import com.google.android.libraries.maps.counters.CounterKey;
import com.google.android.libraries.maps.counters.Counters;
import com.google.android.libraries.maps.gm.MetricMarker;
import com.google.android.libraries.maps.storage.CacheStorage;

import java.io.IOException;

/** An exception that occurred during tile loading. */
public final class TileLoadException extends IOException {
  public final ErrorKind errorKind;

  /**
   * Creates a new tile load exception with the given error kind and message.
   */
  public TileLoadException(ErrorKind errorKind, String message) {
    super(message);
    this.errorKind = errorKind;
  }

  /**
   * Creates a new tile load exception with the given error kind, message, and cause.
   */
  public TileLoadException(ErrorKind errorKind, String message, Exception cause) {
    super(message, cause);
    this.errorKind = errorKind;
  }

  /**
   * Looks up the counter that matches this exception's error kind in the given
   * {@link CacheStorage}.
   *
   * @param cacheStorage The storage in which the counter is looked up.
   * @param tileType The type of tile the error belongs to.
   */
  public final void applyTo(CacheStorage cacheStorage, TileType tileType) {
    Counter option;
    // The switch uses ErrorKind's declaration position, so reordering its constants changes which
    // counter each kind selects. Any ordinal past 3 selects no counter.
    switch (errorKind.ordinal()) {
      case 0:
        option = Counters.TILE_LOAD_TIMEOUT;
        break;
      case 1:
        option = Counters.TILE_LOAD_CONNECTION_ERROR;
        break;
      // Protocol errors look up their own counter here and return early instead of reaching the
      // shared lookup at the end.
      case 2:
        MetricMarker metric =
            (MetricMarker) cacheStorage.lookup((CounterKey) Counters.TILE_LOAD_PROTOCOL_ERROR);
        tileType.protoType.getNumber();
        return;
      case 3:
        option = Counters.TILE_LOAD_UNKNOWN_ERROR;
        break;
      default:
        return;
    }
    // This is reached only for ordinals 0, 1 and 3.
    MetricMarker metric2 = (MetricMarker) cacheStorage.lookup((CounterKey) option);
    tileType.protoType.getNumber();
  }
}
