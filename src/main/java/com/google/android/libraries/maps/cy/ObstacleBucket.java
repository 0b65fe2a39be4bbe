package com.google.android.libraries.maps.cy;

import com.google.android.apps.gmm.map.api.model.zzar;
import com.google.android.libraries.maps.cx.OrientedBox;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the boxes placed in one grid cell and reports whether a candidate box overlaps any of
 * them, skipping one box matched by identity.
 */
final class ObstacleBucket {
  private final List<OrientedBox> obstacles = new ArrayList<>();

  public ObstacleBucket() {
  }

  public final void addObstacle(OrientedBox orientedBox) {
    this.obstacles.add(orientedBox);
  }

  /**
   * Returns true at the first overlapping obstacle, and false for an empty bucket. When both
   * angles lie within about 0.001 radians of zero, the bounds alone decide. Otherwise disjoint
   * bounds reject, and a center inside the other box accepts. Failing both, the four half-extent
   * vectors are tried as separating axes, with the offset written into the obstacle's scratch
   * vector.
   */
  public final boolean blocksSight(OrientedBox box, OrientedBox ignoredBox) {
    for (int i = 0; i < this.obstacles.size(); i++) {
      if (this.obstacles.get(i) != ignoredBox) {
        OrientedBox obstacle = this.obstacles.get(i);
        boolean overlaps;
        double obstacleAngle = obstacle.angle;
        double boxAngle = box.angle;
        if (-0.0010000000474974513d < obstacleAngle && obstacleAngle < 0.0010000000474974513d
            && -0.0010000000474974513d < boxAngle && boxAngle < 0.0010000000474974513d) {
          overlaps = obstacle.bounds.intersects(box.bounds);
        } else if (!obstacle.bounds.intersects(box.bounds)) {
          overlaps = false;
        } else if (obstacle.contains(box.center) || box.contains(obstacle.center)) {
          overlaps = true;
        } else {
          zzar offset = obstacle.scratch;
          zzar.zzb(box.center, obstacle.center, offset);
          if (obstacle.isSeparatedOnAxis(offset, box.ordinate) || box.isSeparatedOnAxis(offset, obstacle.ordinate) || obstacle.isSeparatedOnAxis(offset, box.abscissa) || box.isSeparatedOnAxis(offset, obstacle.abscissa)) {
            overlaps = false;
          } else {
            overlaps = true;
          }
        }
        if (overlaps) {
          return true;
        }
      }
    }
    return false;
  }
}
