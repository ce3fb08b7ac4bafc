/*
 * Builds the injection graph for ForgotPasswordActivity. build() requires a ForgotPasswordModule,
 * initialize turns the module's presenter factory into a DoubleCheck-cached provider and hands it
 * to the activity's members injector, and inject runs that injector. The activity builds one
 * component in onCreate and passes itself into the module, so the presenter it receives talks back
 * to that activity.
 */
package com.belnovan.yinchuan.app.forgotpassword;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerForgotPasswordComponent implements ForgotPasswordComponent {
  private Provider<ForgotPasswordPresenter> provideForgotPasswordPresenterProvider;

  private MembersInjector<ForgotPasswordActivity> forgotPasswordActivityMembersInjector;

  private DaggerForgotPasswordComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The provider must exist before the injector is created, since the injector keeps a reference
    // to it.
    this.provideForgotPasswordPresenterProvider = DoubleCheck.provider(ForgotPasswordModule_ProvideForgotPasswordPresenterFactory.create(builder.forgotPasswordModule));

    this.forgotPasswordActivityMembersInjector = ForgotPasswordActivity_MembersInjector.create(provideForgotPasswordPresenterProvider);
  }

  @Override
  public void inject(ForgotPasswordActivity activity) {
    forgotPasswordActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ForgotPasswordModule forgotPasswordModule;

    private Builder() {}

    public ForgotPasswordComponent build() {
      // Fails fast because the module needs a view and cannot be created here.
      if (forgotPasswordModule == null) {
        throw new IllegalStateException(ForgotPasswordModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerForgotPasswordComponent(this);
    }

    public Builder forgotPasswordModule(ForgotPasswordModule forgotPasswordModule) {
      this.forgotPasswordModule = Preconditions.checkNotNull(forgotPasswordModule);
      return this;
    }
  }
}
