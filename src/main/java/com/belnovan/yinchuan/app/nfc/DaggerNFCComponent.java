/*
 * Gives NFCActivity its presenter. An NFCModule set on the Builder becomes a DoubleCheck-wrapped
 * presenter provider, and inject() writes that provider's presenter into the activity's
 * nfcPresenter field. NFCActivity.onCreate uses this exact chain: builder, module, build, inject.
 */
package com.belnovan.yinchuan.app.nfc;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerNFCComponent implements NFCComponent {
  private Provider<NFCPresenter> getNfcPresenterProvider;

  private MembersInjector<NFCActivity> nFCActivityMembersInjector;

  private DaggerNFCComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Wrapped in DoubleCheck, so the presenter is created once, on first use, and reused for this
    // component's lifetime.
    this.getNfcPresenterProvider =
        DoubleCheck.provider(NFCModule_GetNfcPresenterFactory.create(builder.nFCModule));

    this.nFCActivityMembersInjector = NFCActivity_MembersInjector.create(getNfcPresenterProvider);
  }

  @Override
  public void inject(NFCActivity activity) {
    nFCActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private NFCModule nFCModule;

    private Builder() {}

    public NFCComponent build() {
      // build() fails with IllegalStateException if nFCModule(...) was not called first.
      if (nFCModule == null) {
        throw new IllegalStateException(NFCModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerNFCComponent(this);
    }

    public Builder nFCModule(NFCModule nFCModule) {
      this.nFCModule = Preconditions.checkNotNull(nFCModule);
      return this;
    }
  }
}
