/*
 * Gives NFCConsumeActivity its presenter. The Builder takes an NFCConsumeModule. build() wraps the
 * module's factory in DoubleCheck, so one presenter is created per component, and inject() assigns
 * that presenter through NFCConsumeActivity_MembersInjector. The module must be set before
 * build().
 */
package com.belnovan.yinchuan.app.nfc;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerNFCConsumeComponent implements NFCConsumeComponent {
  private Provider<NFCConsumePresenter> getNfcPresenterProvider;

  private MembersInjector<NFCConsumeActivity> nFCConsumeActivityMembersInjector;

  private DaggerNFCConsumeComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck memoizes the factory, so repeated inject() calls on one component share a
    // presenter.
    this.getNfcPresenterProvider =
        DoubleCheck.provider(NFCConsumeModule_GetNfcPresenterFactory.create(builder.nFCConsumeModule));

    this.nFCConsumeActivityMembersInjector =
        NFCConsumeActivity_MembersInjector.create(getNfcPresenterProvider);
  }

  @Override
  public void inject(NFCConsumeActivity activity) {
    nFCConsumeActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private NFCConsumeModule nFCConsumeModule;

    private Builder() {}

    public NFCConsumeComponent build() {
      // A missing module is caught here with IllegalStateException rather than as a null inside
      // the factory.
      if (nFCConsumeModule == null) {
        throw new IllegalStateException(NFCConsumeModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerNFCConsumeComponent(this);
    }

    public Builder nFCConsumeModule(NFCConsumeModule nFCConsumeModule) {
      // checkNotNull throws NullPointerException at once for a null module.
      this.nFCConsumeModule = Preconditions.checkNotNull(nFCConsumeModule);
      return this;
    }
  }
}
