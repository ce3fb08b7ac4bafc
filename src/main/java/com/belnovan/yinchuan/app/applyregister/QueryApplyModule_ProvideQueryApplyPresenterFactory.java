/*
 * Dagger factory that asks QueryApplyModule for its presenter on each get and rejects a null
 * result.
 */
package com.belnovan.yinchuan.app.applyregister;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QueryApplyModule_ProvideQueryApplyPresenterFactory implements Factory<QueryApplyPresenter> {
  private final QueryApplyModule module;

  public QueryApplyModule_ProvideQueryApplyPresenterFactory(QueryApplyModule module) {  
    // Checked only when Java assertions are enabled at run time.
    assert module != null;
    this.module = module;
  }

  @Override
  public QueryApplyPresenter get() {  
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideQueryApplyPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QueryApplyPresenter> create(QueryApplyModule module) {  
    return new QueryApplyModule_ProvideQueryApplyPresenterFactory(module);
  }

  /** Proxies {@link QueryApplyModule#provideQueryApplyPresenter()}. */
  public static QueryApplyPresenter proxyProvideQueryApplyPresenter(QueryApplyModule instance) {
    // Unlike get, this passes the module's result straight through without a null check.
    return instance.provideQueryApplyPresenter();
  }
}
