/*
 * Dagger component that injects RiverAccountTradeListActivity with a presenter. The module must be
 * set on the Builder before build(), which creates a cached presenter provider from the module's
 * factory and a members injector that uses it. inject() then sets the activity's fields from that
 * provider.
 */
package com.belnovan.yinchuan.app.tradequery;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRiverAccountTradeListComponent implements RiverAccountTradeListComponent {
  private Provider<RiverAccountTradeListPresenter> provideRiverAccountTradeListPresenterProvider;

  private MembersInjector<RiverAccountTradeListActivity> riverAccountTradeListActivityMembersInjector;

  private DaggerRiverAccountTradeListComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck turns the factory into a provider that always returns the first presenter it
    // created.
    this.provideRiverAccountTradeListPresenterProvider =
        DoubleCheck.provider(
            RiverAccountTradeListModule_ProvideRiverAccountTradeListPresenterFactory.create(
                builder.riverAccountTradeListModule));

    // This is built on the cached provider, so injected activities share one presenter per
    // component.
    this.riverAccountTradeListActivityMembersInjector =
        RiverAccountTradeListActivity_MembersInjector.create(
            provideRiverAccountTradeListPresenterProvider);
  }

  @Override
  public void inject(RiverAccountTradeListActivity instance) {
    // Applies the injector to the given activity instance.
    riverAccountTradeListActivityMembersInjector.injectMembers(instance);
  }

  public static final class Builder {
    private RiverAccountTradeListModule riverAccountTradeListModule;

    private Builder() {}

    public RiverAccountTradeListComponent build() {
      // build() refuses to continue without the module, because the presenter factory requires it.
      if (riverAccountTradeListModule == null) {
        throw new IllegalStateException(
            RiverAccountTradeListModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerRiverAccountTradeListComponent(this);
    }

    public Builder riverAccountTradeListModule(
        RiverAccountTradeListModule riverAccountTradeListModule) {
      // A null module is rejected on the spot.
      this.riverAccountTradeListModule = Preconditions.checkNotNull(riverAccountTradeListModule);
      return this;
    }
  }
}
