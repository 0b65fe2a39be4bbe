package com.garnolio.fenrilin.manager.local;

import javax.inject.Provider;

import app.util.DateUtils2;

/**
 * Factory that builds a new DeliveryScheduleManager on every get(), using the DateUtils2 obtained
 * from the provider at that moment.
 */
public final class DeliveryScheduleManager_Factory implements Provider {
  private final Provider<DateUtils2> dateAndTimeUtilsProvider;

  public DeliveryScheduleManager_Factory(Provider<DateUtils2> dateAndTimeUtilsProvider) {
    this.dateAndTimeUtilsProvider = dateAndTimeUtilsProvider;
  }

  @Override
  public DeliveryScheduleManager get() {
    return newInstance(dateAndTimeUtilsProvider.get());
  }

  public static DeliveryScheduleManager_Factory create(
      Provider<DateUtils2> dateAndTimeUtilsProvider) {
    return new DeliveryScheduleManager_Factory(dateAndTimeUtilsProvider);
  }

  /**
   * Builds the manager directly from a given DateUtils2, without a Provider.
   */
  public static DeliveryScheduleManager newInstance(DateUtils2 dateAndTimeUtils) {
    return new DeliveryScheduleManager(dateAndTimeUtils);
  }
}
