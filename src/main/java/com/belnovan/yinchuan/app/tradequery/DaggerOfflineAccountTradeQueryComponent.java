/*
 * Dagger component for OfflineAccountTradeQueryActivity. The Builder takes the required module.
 * build() checks that the module is present, then creates a cached provider of the module's
 * presenter and a members injector bound to that provider. Calling inject() on an activity sets
 * its presenter field from the cache.
 */
package com.belnovan.yinchuan.app.tradequery;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOfflineAccountTradeQueryComponent implements OfflineAccountTradeQueryComponent {
  private Provider<OfflineAccountTradeQueryPresenter> provideOfflineAccountTradeQueryPresenterProvider;

  private MembersInjector<OfflineAccountTradeQueryActivity> offlineAccountTradeQueryActivityMembersInjector;

  private DaggerOfflineAccountTradeQueryComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck makes the factory run at most once per component, so the presenter is shared
    // across inject calls.
    this.provideOfflineAccountTradeQueryPresenterProvider =
        DoubleCheck.provider(
            OfflineAccountTradeQueryModule_ProvideOfflineAccountTradeQueryPresenterFactory.create(
                builder.offlineAccountTradeQueryModule));

    // This injector is built from the cached provider, so the provider must be initialized first.
    this.offlineAccountTradeQueryActivityMembersInjector =
        OfflineAccountTradeQueryActivity_MembersInjector.create(
            provideOfflineAccountTradeQueryPresenterProvider);
  }

  @Override
  public void inject(OfflineAccountTradeQueryActivity instance) {
    // Fills the activity's fields through the injector, using the single cached presenter.
    offlineAccountTradeQueryActivityMembersInjector.injectMembers(instance);
  }

  public static final class Builder {
    private OfflineAccountTradeQueryModule offlineAccountTradeQueryModule;

    private Builder() {}

    public OfflineAccountTradeQueryComponent build() {
      // Without the module, build() throws IllegalStateException, naming the module class.
      if (offlineAccountTradeQueryModule == null) {
        throw new IllegalStateException(
            OfflineAccountTradeQueryModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerOfflineAccountTradeQueryComponent(this);
    }

    public Builder offlineAccountTradeQueryModule(
        OfflineAccountTradeQueryModule offlineAccountTradeQueryModule) {
      // Passing null throws immediately instead of leaving the field unset.
      this.offlineAccountTradeQueryModule = Preconditions.checkNotNull(offlineAccountTradeQueryModule);
      return this;
    }
  }
}
