/*
 * Dagger component for RiverAccountTradeQueryActivity. The Builder requires the module, and
 * build() checks it before it creates anything. A caching provider wraps the module's presenter
 * factory, a members injector is built on that provider, and inject() sets the activity's
 * presenter field through it.
 */
package com.belnovan.yinchuan.app.tradequery;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRiverAccountTradeQueryComponent implements RiverAccountTradeQueryComponent {
  private Provider<RiverAccountTradeQueryPresenter> provideRiverAccountTradeQueryPresenterProvider;

  private MembersInjector<RiverAccountTradeQueryActivity> riverAccountTradeQueryActivityMembersInjector;

  private DaggerRiverAccountTradeQueryComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck caches the presenter, so every activity injected by one component instance gets
    // the same object.
    this.provideRiverAccountTradeQueryPresenterProvider =
        DoubleCheck.provider(
            RiverAccountTradeQueryModule_ProvideRiverAccountTradeQueryPresenterFactory.create(
                builder.riverAccountTradeQueryModule));

    // The injector takes the cached provider, so that provider is created first.
    this.riverAccountTradeQueryActivityMembersInjector =
        RiverAccountTradeQueryActivity_MembersInjector.create(
            provideRiverAccountTradeQueryPresenterProvider);
  }

  @Override
  public void inject(RiverAccountTradeQueryActivity instance) {
    // Sets the activity's fields using the cached presenter.
    riverAccountTradeQueryActivityMembersInjector.injectMembers(instance);
  }

  public static final class Builder {
    private RiverAccountTradeQueryModule riverAccountTradeQueryModule;

    private Builder() {}

    public RiverAccountTradeQueryComponent build() {
      // build() throws when no module was supplied, because the factory cannot be created without
      // one.
      if (riverAccountTradeQueryModule == null) {
        throw new IllegalStateException(
            RiverAccountTradeQueryModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerRiverAccountTradeQueryComponent(this);
    }

    public Builder riverAccountTradeQueryModule(
        RiverAccountTradeQueryModule riverAccountTradeQueryModule) {
      // Rejects null as soon as it is passed.
      this.riverAccountTradeQueryModule = Preconditions.checkNotNull(riverAccountTradeQueryModule);
      return this;
    }
  }
}
