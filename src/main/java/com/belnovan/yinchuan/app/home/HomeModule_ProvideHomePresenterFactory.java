/*
 * Dagger factory that asks a HomeModule for its HomePresenter on each get() and refuses a null
 * result. DoubleCheck in the component caches the first value.
 */
package com.belnovan.yinchuan.app.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeModule_ProvideHomePresenterFactory implements Factory<HomePresenter> {
  private final HomeModule module;

  public HomeModule_ProvideHomePresenterFactory(HomeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public HomePresenter get() {
    // Throws a NullPointerException carrying this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideHomePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomePresenter> create(HomeModule module) {
    return new HomeModule_ProvideHomePresenterFactory(module);
  }

  /** Proxies {@link HomeModule#provideHomePresenter()}. */
  public static HomePresenter proxyProvideHomePresenter(HomeModule instance) {
    // Unlike get(), this passes through whatever the module returns, without the null check.
    return instance.provideHomePresenter();
  }
}
