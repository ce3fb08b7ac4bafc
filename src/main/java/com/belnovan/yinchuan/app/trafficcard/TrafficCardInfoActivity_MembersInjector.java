/*
 * Fills the activity's injected presenter field from a provider; this is how the component's
 * inject call sets trafficCardInfoPresenter.
 */
package com.belnovan.yinchuan.app.trafficcard;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrafficCardInfoActivity_MembersInjector implements MembersInjector<TrafficCardInfoActivity> {
  private final Provider<TrafficCardInfoPresenter> trafficCardInfoPresenterProvider;

  public TrafficCardInfoActivity_MembersInjector(
      Provider<TrafficCardInfoPresenter> trafficCardInfoPresenterProvider) {
    // This check runs only when Java assertions are enabled.
    assert trafficCardInfoPresenterProvider != null;
    this.trafficCardInfoPresenterProvider = trafficCardInfoPresenterProvider;
  }

  public static MembersInjector<TrafficCardInfoActivity> create(
      Provider<TrafficCardInfoPresenter> trafficCardInfoPresenterProvider) {
    return new TrafficCardInfoActivity_MembersInjector(trafficCardInfoPresenterProvider);
  }

  @Override
  public void injectMembers(TrafficCardInfoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection takes a new get() from the provider, so whether the instance is shared
    // depends on how the provider is scoped.
    instance.trafficCardInfoPresenter = trafficCardInfoPresenterProvider.get();
  }

  /**
   * Unlike injectMembers, this does not check instance for null before assigning.
   */
  public static void injectTrafficCardInfoPresenter(
      TrafficCardInfoActivity instance,
      Provider<TrafficCardInfoPresenter> trafficCardInfoPresenterProvider) {
    instance.trafficCardInfoPresenter = trafficCardInfoPresenterProvider.get();
  }
}
