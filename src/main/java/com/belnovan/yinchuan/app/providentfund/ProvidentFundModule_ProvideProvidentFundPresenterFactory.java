/*
 * Factory the component wraps to obtain the provident fund presenter. get calls the module's
 * provide method and rejects a null result, and create builds a factory around a module. The
 * static proxy calls the module directly without that check.
 */
package com.belnovan.yinchuan.app.providentfund;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidentFundModule_ProvideProvidentFundPresenterFactory
        implements Factory<ProvidentFundPresenter> {
  private final ProvidentFundModule module;

  public ProvidentFundModule_ProvideProvidentFundPresenterFactory(
          ProvidentFundModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ProvidentFundPresenter get() {
    // A null from the module throws with this message instead of injecting null.
    return Preconditions.checkNotNull(
            module.provideProvidentFundPresenter(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProvidentFundPresenter> create(ProvidentFundModule module) {
    return new ProvidentFundModule_ProvideProvidentFundPresenterFactory(module);
  }

  /** Proxies {@link ProvidentFundModule#provideProvidentFundPresenter()}. */
  public static ProvidentFundPresenter proxyProvideProvidentFundPresenter(
          ProvidentFundModule instance) {
    return instance.provideProvidentFundPresenter();
  }
}
