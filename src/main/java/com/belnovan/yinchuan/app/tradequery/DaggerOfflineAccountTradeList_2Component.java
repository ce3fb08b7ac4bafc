/*
 * Dagger component that gives OfflineAccountTradeList_2Activity its presenter. The Builder must
 * receive the module before build(). build() then wraps the module's presenter factory in a
 * caching provider and hands it to the activity's members injector, which inject() uses to set the
 * activity's fields.
 */
package com.belnovan.yinchuan.app.tradequery;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOfflineAccountTradeList_2Component implements OfflineAccountTradeList_2Component {
  private Provider<OfflineAccountTradeList_2Presenter> provideOfflineAccountTradeList_2PresenterProvider;

  private MembersInjector<OfflineAccountTradeList_2Activity> offlineAccountTradeList_2ActivityMembersInjector;

  private DaggerOfflineAccountTradeList_2Component(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck keeps the first presenter produced, so repeated inject calls on one component
    // share a single presenter.
    this.provideOfflineAccountTradeList_2PresenterProvider =
        DoubleCheck.provider(
            OfflineAccountTradeList_2Module_ProvideOfflineAccountTradeList_2PresenterFactory.create(
                builder.offlineAccountTradeList_2Module));

    // This depends on the provider field set on the line before, so the order of these two
    // assignments matters.
    this.offlineAccountTradeList_2ActivityMembersInjector =
        OfflineAccountTradeList_2Activity_MembersInjector.create(
            provideOfflineAccountTradeList_2PresenterProvider);
  }

  @Override
  public void inject(OfflineAccountTradeList_2Activity instance) {
    // Sets the activity's fields from the shared presenter provider.
    offlineAccountTradeList_2ActivityMembersInjector.injectMembers(instance);
  }

  public static final class Builder {
    private OfflineAccountTradeList_2Module offlineAccountTradeList_2Module;

    private Builder() {}

    public OfflineAccountTradeList_2Component build() {
      // A Builder with no module cannot build, because the presenter factory takes the module as
      // input.
      if (offlineAccountTradeList_2Module == null) {
        throw new IllegalStateException(
            OfflineAccountTradeList_2Module.class.getCanonicalName() + " must be set");
      }
      return new DaggerOfflineAccountTradeList_2Component(this);
    }

    public Builder offlineAccountTradeList_2Module(
        OfflineAccountTradeList_2Module offlineAccountTradeList_2Module) {
      // A null argument throws at once, so build() only ever sees a module that was set and not
      // null.
      this.offlineAccountTradeList_2Module = Preconditions.checkNotNull(offlineAccountTradeList_2Module);
      return this;
    }
  }
}
