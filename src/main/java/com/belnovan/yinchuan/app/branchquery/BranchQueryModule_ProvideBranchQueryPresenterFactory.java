/*
 * Factory that hands the module's presenter to Dagger and fails with an error if the module
 * returns null.
 */
package com.belnovan.yinchuan.app.branchquery;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BranchQueryModule_ProvideBranchQueryPresenterFactory implements Factory<BranchQueryPresenter> {
  private final BranchQueryModule module;

  public BranchQueryModule_ProvideBranchQueryPresenterFactory(BranchQueryModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BranchQueryPresenter get() {
    // checkNotNull throws a NullPointerException with this message, because the @Provides method
    // is not marked @Nullable.
    return Preconditions.checkNotNull(module.provideBranchQueryPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BranchQueryPresenter> create(BranchQueryModule module) {
    return new BranchQueryModule_ProvideBranchQueryPresenterFactory(module);
  }

  /** Proxies {@link BranchQueryModule#provideBranchQueryPresenter()}. */
  public static BranchQueryPresenter proxyProvideBranchQueryPresenter(
      BranchQueryModule instance) {
    // Calls the module method directly, without the null check done in get.
    return instance.provideBranchQueryPresenter();
  }
}
