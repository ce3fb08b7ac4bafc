/*
 * Adapts TrafficCardBindModule to a Provider. get() calls provideTrafficCardBindPresenter each
 * time and throws NullPointerException if it returns null. The component wraps this factory in
 * DoubleCheck, so get() runs once per component. proxyProvideTrafficCardBindPresenter calls the
 * module directly, without the null check.
 */
package com.belnovan.yinchuan.app.trafficcard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrafficCardBindModule_ProvideTrafficCardBindPresenterFactory
    implements Factory<TrafficCardBindPresenter> {
  private final TrafficCardBindModule module;

  public TrafficCardBindModule_ProvideTrafficCardBindPresenterFactory(
      TrafficCardBindModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TrafficCardBindPresenter get() {
    return Preconditions.checkNotNull(
        module.provideTrafficCardBindPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TrafficCardBindPresenter> create(TrafficCardBindModule module) {
    return new TrafficCardBindModule_ProvideTrafficCardBindPresenterFactory(module);
  }

  public static TrafficCardBindPresenter proxyProvideTrafficCardBindPresenter(
      TrafficCardBindModule instance) {
    return instance.provideTrafficCardBindPresenter();
  }
}
