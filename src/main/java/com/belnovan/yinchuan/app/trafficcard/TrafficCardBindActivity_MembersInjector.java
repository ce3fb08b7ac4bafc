/*
 * Sets TrafficCardBindActivity's presenter field from a Provider. The component builds it with its
 * DoubleCheck provider, so each injection receives the presenter that provider holds.
 */
package com.belnovan.yinchuan.app.trafficcard;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrafficCardBindActivity_MembersInjector
    implements MembersInjector<TrafficCardBindActivity> {
  private final Provider<TrafficCardBindPresenter> trafficCardBindPresenterProvider;

  public TrafficCardBindActivity_MembersInjector(
      Provider<TrafficCardBindPresenter> trafficCardBindPresenterProvider) {
    assert trafficCardBindPresenterProvider != null;
    this.trafficCardBindPresenterProvider = trafficCardBindPresenterProvider;
  }

  public static MembersInjector<TrafficCardBindActivity> create(
      Provider<TrafficCardBindPresenter> trafficCardBindPresenterProvider) {
    return new TrafficCardBindActivity_MembersInjector(trafficCardBindPresenterProvider);
  }

  @Override
  public void injectMembers(TrafficCardBindActivity instance) {
    // A null activity fails with an explicit message instead of a bare exception at the assignment
    // below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.trafficCardBindPresenter = trafficCardBindPresenterProvider.get();
  }

  /**
   * Static form that takes the provider on each call. It has no null check, so a null instance
   * throws at the field assignment.
   */
  public static void injectTrafficCardBindPresenter(
      TrafficCardBindActivity instance,
      Provider<TrafficCardBindPresenter> trafficCardBindPresenterProvider) {
    instance.trafficCardBindPresenter = trafficCardBindPresenterProvider.get();
  }
}
