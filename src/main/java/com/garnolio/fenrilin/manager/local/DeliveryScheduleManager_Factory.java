package com.garnolio.fenrilin.manager.local;

import javax.inject.Provider;

import app.util.DateAndTimeUtils;

/**
 * Factory that builds a new DeliveryScheduleManager on every get(), using the DateAndTimeUtils obtained
 * from the provider at that moment.
 */
public final class DeliveryScheduleManager_Factory implements Provider {
  private final Provider<DateAndTimeUtils> dateAndTimeUtilsProvider;

  public DeliveryScheduleManager_Factory(Provider<DateAndTimeUtils> dateAndTimeUtilsProvider) {
    this.dateAndTimeUtilsProvider = dateAndTimeUtilsProvider;
  }

  @Override
  public DeliveryScheduleManager get() {
    return newInstance(dateAndTimeUtilsProvider.get());
  }

  public static DeliveryScheduleManager_Factory create(
      Provider<DateAndTimeUtils> dateAndTimeUtilsProvider) {
    return new DeliveryScheduleManager_Factory(dateAndTimeUtilsProvider);
  }

  /**
   * Builds the manager directly from a given DateAndTimeUtils, without a Provider.
   */
  public static DeliveryScheduleManager newInstance(DateAndTimeUtils dateAndTimeUtils) {
    return new DeliveryScheduleManager(dateAndTimeUtils);
  }
}
