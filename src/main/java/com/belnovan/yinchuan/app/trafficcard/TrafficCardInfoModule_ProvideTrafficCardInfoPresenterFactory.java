/*
 * Adapts the module's provide method to Dagger's Factory so the component can get the presenter on
 * demand. get calls the module each time and rejects a null result with a NullPointerException
 * carrying the quoted message. The static proxy returns the module's value without that check.
 */
package com.belnovan.yinchuan.app.trafficcard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrafficCardInfoModule_ProvideTrafficCardInfoPresenterFactory implements Factory<TrafficCardInfoPresenter> {
  private final TrafficCardInfoModule module;

  public TrafficCardInfoModule_ProvideTrafficCardInfoPresenterFactory(TrafficCardInfoModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TrafficCardInfoPresenter get() {
    return Preconditions.checkNotNull(
        module.provideTrafficCardInfoPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TrafficCardInfoPresenter> create(TrafficCardInfoModule module) {
    return new TrafficCardInfoModule_ProvideTrafficCardInfoPresenterFactory(module);
  }

  /** Proxies {@link TrafficCardInfoModule#provideTrafficCardInfoPresenter()}. */
  public static TrafficCardInfoPresenter proxyProvideTrafficCardInfoPresenter(TrafficCardInfoModule instance) {
    return instance.provideTrafficCardInfoPresenter();
  }
}
