/*
 * Holds build-wide constants: an application id, a project number, payment amount limits and a set
 * of boolean switches that turn app features on or off. All are static and read directly by other
 * code, and the nested companion only adds a getter for the application id.
 */
package com.garnolio.fenrilin.manager.local;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FlavorParams {
  public static final FlavorParams.Companion Companion = new FlavorParams.Companion((DefaultConstructorMarker) null);
  /**
   * This is not a compile-time constant: it is computed once, when the class is first initialised,
   * by calling getAppID on ApplicationID.MarsaBaghush.
   */
  public static final String APP_ID = ApplicationID.MarsaBaghush.getAppID();
  public static final long PROJECT_ID = 1032634237178L;
  /**
   * The float literals are widened to double, and 50000 and 500 are exactly representable as
   * floats, so the values stay exact.
   */
  public static final double MAXIMUM_AMOUNT = (double)50000.0F;
  public static final double MINIMUM_AMOUNT = (double)0.0F;
  /**
   * This pair bounds a range of 500 to 50000, while the plain MINIMUM and MAXIMUM pair allows 0 to
   * 50000.
   */
  public static final double MAXIMUM_AMOUNT_VALU = (double)50000.0F;
  public static final double MINIMUM_AMOUNT_VALU = (double)500.0F;
  public static final double MAXIMUM_PRE_PAID_AMOUNT = (double)50000.0F;
  /**
   * Primitive static final fields set from literals are compile-time constants, so Java copies
   * their values into the classes that read them. Flipping a switch means those classes must be
   * recompiled too.
   */
  public static final boolean ENABLE_BIOMETRICS = true;
  public static final boolean CONTACT_US = false;
  public static final boolean COMMUNITY_INFO = true;
  public static final boolean PAYMENT_PLAN = false;
  public static final boolean REQUESTS = true;
  public static final boolean VIOLATIONS = true;
  public static final boolean COMPLAINTS = true;
  public static final boolean BROKERAGE = true;
  public static final boolean MAINTENANCE = false;
  public static final boolean UTILITIES = false;
  public static final boolean MANAGE_USERS = true;
  public static final boolean MANAGE_PROPERTIES = true;
  public static final boolean UNIT_DELIVERY_STATUS = true;
  public static final boolean SHOW_ON_BOARDING = true;
  public static final boolean SHOW_COMMENT_SECTION = true;
  public static final boolean USE_GATE_SCHEDULE = true;
  public static final boolean GATE_NOTIFICATIONS = true;
  public static final boolean GATE_PASS = true;
  public static final boolean RESERVATION = true;
  public static final boolean TRUCK_PERMITS = false;
  public static final boolean BEACH_PASS = true;
  public static final boolean IDENTITY_BADGE = true;
  public static final boolean IS_SERVICE_RATING_ENABLED = true;
  public static final boolean IS_SELECT_LANGUAGE_ENABLED = true;
  public static final boolean IS_PUBLIC_AREA_ENABLED = false;
  public static final boolean BILLS = true;
  public static final boolean COMMUNITY_SETUP_ACCOUNT = false;
  public static final boolean SHOW_DISCOVER = true;
  public static final boolean SHOW_SHOP = false;
  public static final boolean FENRILIN_HOME = false;
  public static final boolean USE_FIREBASE_ANALYTICS = true;
  public static final boolean SHOW_DECLAIMER = true;
  public static final boolean LOGIN_USE_SPLASH_LOGO = false;
  public static final boolean LOGIN_BACKGROUND = false;
  public static final boolean USE_HELP_CENTER = true;
  public static final boolean OBVEFEN = false;
  public static final boolean GOLF_SHUTTLE = false;
  public static final int $stable = 0;

  public FlavorParams() {
  }

  /**
   * Its only instance is the Companion field above, created through the marker constructor with
   * null.
   */
  public static final class Companion {
    public final String getAPP_ID() {
      return FlavorParams.APP_ID;
    }

    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
