/*
 * Builds the phone-type query injection graph: the Builder requires a PhoneTypeQueryModule,
 * initialize wraps the module's presenter factory in DoubleCheck, and inject() hands that
 * presenter to a PhoneTypeQueryActivity. Callers go through builder(), set the module, call
 * build(), then inject().
 */
package com.belnovan.yinchuan.app.phonetypequery;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPhoneTypeQueryComponent implements PhoneTypeQueryComponent {
  private Provider<PhoneTypeQueryPresenter> providePhoneTypeQueryPresenterProvider;

  private MembersInjector<PhoneTypeQueryActivity> phoneTypeQueryActivityMembersInjector;

  private DaggerPhoneTypeQueryComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck keeps the first presenter the factory returns, so each injection through this
    // component gets that same object.
    this.providePhoneTypeQueryPresenterProvider =
        DoubleCheck.provider(
            PhoneTypeQueryModule_ProvidePhoneTypeQueryPresenterFactory.create(
                builder.phoneTypeQueryModule));

    this.phoneTypeQueryActivityMembersInjector =
        PhoneTypeQueryActivity_MembersInjector.create(providePhoneTypeQueryPresenterProvider);
  }

  @Override
  public void inject(PhoneTypeQueryActivity phoneTypeQueryActivity) {
    phoneTypeQueryActivityMembersInjector.injectMembers(phoneTypeQueryActivity);
  }

  public static final class Builder {
    private PhoneTypeQueryModule phoneTypeQueryModule;

    private Builder() {}

    public PhoneTypeQueryComponent build() {
      // A missing module is reported here at build time, before any provider is wired.
      if (phoneTypeQueryModule == null) {
        throw new IllegalStateException(
            PhoneTypeQueryModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerPhoneTypeQueryComponent(this);
    }

    public Builder phoneTypeQueryModule(PhoneTypeQueryModule phoneTypeQueryModule) {
      this.phoneTypeQueryModule = Preconditions.checkNotNull(phoneTypeQueryModule);
      return this;
    }
  }
}
