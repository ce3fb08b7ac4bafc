/*
 * Gives NFCRechargeActivity its presenter. The Builder's NFCRechargeModule feeds a factory that
 * DoubleCheck wraps, so a component produces one shared presenter, and inject() stores it in the
 * activity through NFCRechargeActivity_MembersInjector. Call builder(), set the module, build(),
 * then inject().
 */
package com.belnovan.yinchuan.app.nfc;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerNFCRechargeComponent implements NFCRechargeComponent {
  private Provider<NFCRechargePresenter> getNfcPresenterProvider;

  private MembersInjector<NFCRechargeActivity> nFCRechargeActivityMembersInjector;

  private DaggerNFCRechargeComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck holds the presenter after the first get(), so later injections reuse it instead
    // of asking the module again.
    this.getNfcPresenterProvider =
        DoubleCheck.provider(NFCRechargeModule_GetNfcPresenterFactory.create(builder.nFCRechargeModule));

    this.nFCRechargeActivityMembersInjector =
        NFCRechargeActivity_MembersInjector.create(getNfcPresenterProvider);
  }

  @Override
  public void inject(NFCRechargeActivity activity) {
    nFCRechargeActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private NFCRechargeModule nFCRechargeModule;

    private Builder() {}

    public NFCRechargeComponent build() {
      // Building without the module throws IllegalStateException naming NFCRechargeModule.
      if (nFCRechargeModule == null) {
        throw new IllegalStateException(NFCRechargeModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerNFCRechargeComponent(this);
    }

    public Builder nFCRechargeModule(NFCRechargeModule nFCRechargeModule) {
      // A null argument fails here through checkNotNull, before build() is reached.
      this.nFCRechargeModule = Preconditions.checkNotNull(nFCRechargeModule);
      return this;
    }
  }
}
