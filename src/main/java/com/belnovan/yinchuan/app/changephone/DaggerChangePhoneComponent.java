/*
 * Wires the change-phone screen. The Builder demands a ChangePhoneModule. initialize wraps the
 * module's presenter factory in DoubleCheck and passes it to the activity's members injector.
 * inject then places that presenter into a ChangePhoneActivity.
 */
package com.belnovan.yinchuan.app.changephone;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChangePhoneComponent implements ChangePhoneComponent {
  private Provider<ChangePhonePresenter> provideChangePhonePresenterProvider;

  private MembersInjector<ChangePhoneActivity> changePhoneActivityMembersInjector;

  private DaggerChangePhoneComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck keeps the first presenter the factory returns, so every injection through this
    // component receives that same instance.
    this.provideChangePhonePresenterProvider = DoubleCheck.provider(ChangePhoneModule_ProvideChangePhonePresenterFactory.create(builder.changePhoneModule));

    this.changePhoneActivityMembersInjector = ChangePhoneActivity_MembersInjector.create(provideChangePhonePresenterProvider);
  }

  @Override
  public void inject(ChangePhoneActivity changePhoneActivity) {
    changePhoneActivityMembersInjector.injectMembers(changePhoneActivity);
  }

  public static final class Builder {
    private ChangePhoneModule changePhoneModule;

    private Builder() {}

    /**
     * changePhoneModule(...) already rejects null, so this check only catches a builder on which
     * the module was never set.
     */
    public ChangePhoneComponent build() {
      if (changePhoneModule == null) {
        throw new IllegalStateException(ChangePhoneModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerChangePhoneComponent(this);
    }

    public Builder changePhoneModule(ChangePhoneModule changePhoneModule) {
      this.changePhoneModule = Preconditions.checkNotNull(changePhoneModule);
      return this;
    }
  }
}
