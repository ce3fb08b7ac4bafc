/*
 * Gives NFCBalanceActivity its presenter. The Builder must be handed an NFCBalanceModule. build()
 * turns it into a presenter provider wrapped in DoubleCheck, and inject() passes that provider's
 * presenter to the activity through NFCBalanceActivity_MembersInjector. Call order is builder(),
 * nFCBalanceModule(...), build(), then inject().
 */
package com.belnovan.yinchuan.app.nfc;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerNFCBalanceComponent implements NFCBalanceComponent {
  private Provider<NFCBalancePresenter> provideNFCBalancePresenterProvider;

  private MembersInjector<NFCBalanceActivity> nFCBalanceActivityMembersInjector;

  private DaggerNFCBalanceComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck caches the first presenter the module's factory returns, so every injection from
    // this component receives that same instance.
    this.provideNFCBalancePresenterProvider =
        DoubleCheck.provider(
            NFCBalanceModule_ProvideNFCBalancePresenterFactory.create(builder.nFCBalanceModule));

    this.nFCBalanceActivityMembersInjector =
        NFCBalanceActivity_MembersInjector.create(provideNFCBalancePresenterProvider);
  }

  @Override
  public void inject(NFCBalanceActivity activity) {
    nFCBalanceActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private NFCBalanceModule nFCBalanceModule;

    private Builder() {}

    public NFCBalanceComponent build() {
      // A Builder whose module was never set cannot build; this throws IllegalStateException
      // naming the module class.
      if (nFCBalanceModule == null) {
        throw new IllegalStateException(NFCBalanceModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerNFCBalanceComponent(this);
    }

    public Builder nFCBalanceModule(NFCBalanceModule nFCBalanceModule) {
      // A null module is rejected immediately by checkNotNull instead of surfacing later at
      // build().
      this.nFCBalanceModule = Preconditions.checkNotNull(nFCBalanceModule);
      return this;
    }
  }
}
