/*
 * Sets ForgotPasswordActivity's presenter field from a provider; DaggerForgotPasswordComponent
 * creates one through create() and calls injectMembers from inject.
 */
package com.belnovan.yinchuan.app.forgotpassword;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordActivity_MembersInjector implements MembersInjector<ForgotPasswordActivity> {
  private final Provider<ForgotPasswordPresenter> forgotPasswordPresenterProvider;

  public ForgotPasswordActivity_MembersInjector(Provider<ForgotPasswordPresenter> forgotPasswordPresenterProvider) {  
    assert forgotPasswordPresenterProvider != null;
    this.forgotPasswordPresenterProvider = forgotPasswordPresenterProvider;
  }

  public static MembersInjector<ForgotPasswordActivity> create(Provider<ForgotPasswordPresenter> forgotPasswordPresenterProvider) {  
      return new ForgotPasswordActivity_MembersInjector(forgotPasswordPresenterProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordActivity instance) {  
    // Injecting into null throws NullPointerException with a fixed message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    // The provider given by the component is DoubleCheck-wrapped, so repeated injections get one
    // presenter.
    instance.forgotPasswordPresenter = forgotPasswordPresenterProvider.get();
  }

  /**
   * Static path that sets the same field with no null check on instance.
   */
  public static void injectForgotPasswordPresenter(ForgotPasswordActivity instance, Provider<ForgotPasswordPresenter> forgotPasswordPresenterProvider) {
    instance.forgotPasswordPresenter = forgotPasswordPresenterProvider.get();
  }
}
