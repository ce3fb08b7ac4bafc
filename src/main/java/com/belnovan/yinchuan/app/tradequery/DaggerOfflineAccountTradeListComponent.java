/*
 * Dagger component that supplies OfflineAccountTradeListActivity with its presenter. A Builder
 * must be given the module first, then build() wires one cached presenter provider into the
 * activity's members injector, and inject() fills the activity's fields.
 */
package com.belnovan.yinchuan.app.tradequery;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOfflineAccountTradeListComponent implements OfflineAccountTradeListComponent {
  private Provider<OfflineAccountTradeListPresenter> provideOfflineAccountTradeListPresenterProvider;

  private MembersInjector<OfflineAccountTradeListActivity> offlineAccountTradeListActivityMembersInjector;

  private DaggerOfflineAccountTradeListComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck caches the first presenter the module's factory returns, so every injection
    // through this component gets that same instance.
    this.provideOfflineAccountTradeListPresenterProvider =
        DoubleCheck.provider(
            OfflineAccountTradeListModule_ProvideOfflineAccountTradeListPresenterFactory.create(
                builder.offlineAccountTradeListModule));

    // The members injector reads the cached provider, so the provider has to be set first.
    this.offlineAccountTradeListActivityMembersInjector =
        OfflineAccountTradeListActivity_MembersInjector.create(
            provideOfflineAccountTradeListPresenterProvider);
  }

  @Override
  public void inject(OfflineAccountTradeListActivity instance) {
    // Sets the activity's injected fields from the cached presenter provider.
    offlineAccountTradeListActivityMembersInjector.injectMembers(instance);
  }

  public static final class Builder {
    private OfflineAccountTradeListModule offlineAccountTradeListModule;

    private Builder() {}

    public OfflineAccountTradeListComponent build() {
      // build() fails fast when the module was never set, because the presenter factory needs it.
      if (offlineAccountTradeListModule == null) {
        throw new IllegalStateException(
            OfflineAccountTradeListModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerOfflineAccountTradeListComponent(this);
    }

    public Builder offlineAccountTradeListModule(
        OfflineAccountTradeListModule offlineAccountTradeListModule) {
      // A null module is rejected here, when it is set, rather than later in build().
      this.offlineAccountTradeListModule = Preconditions.checkNotNull(offlineAccountTradeListModule);
      return this;
    }
  }
}
