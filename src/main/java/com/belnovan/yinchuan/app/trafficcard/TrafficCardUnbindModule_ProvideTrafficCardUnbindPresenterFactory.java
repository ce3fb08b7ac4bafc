/*
 * Wraps the module's provider method as a Dagger Factory. get delegates to the module and throws
 * if the module returned null. The static proxy calls the same method without that check. create
 * is the factory entry point and only wraps the module.
 */
package com.belnovan.yinchuan.app.trafficcard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrafficCardUnbindModule_ProvideTrafficCardUnbindPresenterFactory implements Factory<TrafficCardUnbindPresenter> {
  private final TrafficCardUnbindModule module;

  public TrafficCardUnbindModule_ProvideTrafficCardUnbindPresenterFactory(TrafficCardUnbindModule module) {
    // Only enforced when JVM assertions are enabled.
    assert module != null;
    this.module = module;
  }

  /**
   * 提供解绑交通卡展示器
   *
   * @return 解绑交通卡展示器
   */
  @Override
  public TrafficCardUnbindPresenter get() {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message if the module
    // returned null.
    return Preconditions.checkNotNull(
        module.provideTrafficCardUnbindPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TrafficCardUnbindPresenter> create(TrafficCardUnbindModule module) {
      return new TrafficCardUnbindModule_ProvideTrafficCardUnbindPresenterFactory(module);
  }

  /**
   * 提供解绑交通卡展示器
   *
   * @return 解绑交通卡展示器 
   */
  public static TrafficCardUnbindPresenter proxyProvideTrafficCardUnbindPresenter(TrafficCardUnbindModule instance) {  
    return instance.provideTrafficCardUnbindPresenter();
  }
}
