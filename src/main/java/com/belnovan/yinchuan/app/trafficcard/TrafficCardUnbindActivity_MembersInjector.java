/*
 * Sets the presenter field of TrafficCardUnbindActivity from a Dagger Provider. injectMembers
 * rejects a null activity and asks the provider each time it is called. The static helper does the
 * same assignment without the null check.
 */
package com.belnovan.yinchuan.app.trafficcard;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrafficCardUnbindActivity_MembersInjector implements MembersInjector<TrafficCardUnbindActivity> {
  private final Provider<TrafficCardUnbindPresenter> trafficCardUnbindPresenterProvider;

  public TrafficCardUnbindActivity_MembersInjector(Provider<TrafficCardUnbindPresenter> trafficCardUnbindPresenterProvider) {  
    // Assertions only run when the JVM enables them, so this check does nothing in most builds.
    assert trafficCardUnbindPresenterProvider != null;
    this.trafficCardUnbindPresenterProvider = trafficCardUnbindPresenterProvider;
  }

  public static MembersInjector<TrafficCardUnbindActivity> create(Provider<TrafficCardUnbindPresenter> trafficCardUnbindPresenterProvider) {  
      return new TrafficCardUnbindActivity_MembersInjector(trafficCardUnbindPresenterProvider);
  }

  @Override
  public void injectMembers(TrafficCardUnbindActivity instance) {  
    if (instance == null) {
      // The field is package-private, so it can be set directly from this class in the same
      // package.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.trafficCardUnbindPresenter = trafficCardUnbindPresenterProvider.get();
  }

  public static void injectTrafficCardUnbindPresenter(TrafficCardUnbindActivity instance, Provider<TrafficCardUnbindPresenter> trafficCardUnbindPresenterProvider) {  
    instance.trafficCardUnbindPresenter = trafficCardUnbindPresenterProvider.get();
  }
}
