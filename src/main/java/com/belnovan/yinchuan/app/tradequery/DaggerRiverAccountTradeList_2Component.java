/*
 * Dagger component that supplies RiverAccountTradeList_2Activity with its presenter. The caller
 * first sets the module on the Builder and then calls build(), which wraps the module's presenter
 * factory in a caching provider and builds the activity's members injector around it. inject()
 * uses that injector to fill the activity's fields.
 */
package com.belnovan.yinchuan.app.tradequery;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRiverAccountTradeList_2Component implements RiverAccountTradeList_2Component {
  private Provider<RiverAccountTradeList_2Presenter> provideRiverAccountTradeList_2PresenterProvider;

  private MembersInjector<RiverAccountTradeList_2Activity> riverAccountTradeList_2ActivityMembersInjector;

  private DaggerRiverAccountTradeList_2Component(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // With DoubleCheck, the factory runs only on the first request, and later requests return that
    // same presenter.
    this.provideRiverAccountTradeList_2PresenterProvider =
        DoubleCheck.provider(
            RiverAccountTradeList_2Module_ProvideRiverAccountTradeList_2PresenterFactory.create(
                builder.riverAccountTradeList_2Module));

    // This step needs the provider created on the line above, so the two assignments cannot swap
    // order.
    this.riverAccountTradeList_2ActivityMembersInjector =
        RiverAccountTradeList_2Activity_MembersInjector.create(
            provideRiverAccountTradeList_2PresenterProvider);
  }

  @Override
  public void inject(RiverAccountTradeList_2Activity instance) {
    // Sets the injected fields of the given activity from the cached provider.
    riverAccountTradeList_2ActivityMembersInjector.injectMembers(instance);
  }

  public static final class Builder {
    private RiverAccountTradeList_2Module riverAccountTradeList_2Module;

    private Builder() {}

    public RiverAccountTradeList_2Component build() {
      // A missing module makes build() throw, and the exception message names the module class.
      if (riverAccountTradeList_2Module == null) {
        throw new IllegalStateException(
            RiverAccountTradeList_2Module.class.getCanonicalName() + " must be set");
      }
      return new DaggerRiverAccountTradeList_2Component(this);
    }

    public Builder riverAccountTradeList_2Module(
        RiverAccountTradeList_2Module riverAccountTradeList_2Module) {
      // Null is refused when it is set, so a built component always holds a module.
      this.riverAccountTradeList_2Module = Preconditions.checkNotNull(riverAccountTradeList_2Module);
      return this;
    }
  }
}
