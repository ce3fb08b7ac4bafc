/*
 * Fills CitizenCardAuthActivity's presenter field: injectMembers takes one presenter from the
 * provider and assigns it directly, so that field must stay non-private for this assignment to
 * compile.
 */
package com.belnovan.yinchuan.app.citizencardauth;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CitizenCardAuthActivity_MembersInjector implements MembersInjector<CitizenCardAuthActivity> {
  private final Provider<CitizenCardAuthPresenter> citizenCardAuthPresenterProvider;

  public CitizenCardAuthActivity_MembersInjector(Provider<CitizenCardAuthPresenter> citizenCardAuthPresenterProvider) {
    assert citizenCardAuthPresenterProvider != null;
    this.citizenCardAuthPresenterProvider = citizenCardAuthPresenterProvider;
  }

  public static MembersInjector<CitizenCardAuthActivity> create(Provider<CitizenCardAuthPresenter> citizenCardAuthPresenterProvider) {
    return new CitizenCardAuthActivity_MembersInjector(citizenCardAuthPresenterProvider);
  }

  @Override
  public void injectMembers(CitizenCardAuthActivity instance) {
    // A null activity is rejected with an explicit NullPointerException before the provider is
    // asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.citizenCardAuthPresenter = citizenCardAuthPresenterProvider.get();
  }

  /**
   * Static form that assigns the field without the null check in injectMembers.
   */
  public static void injectCitizenCardAuthPresenter(CitizenCardAuthActivity instance, Provider<CitizenCardAuthPresenter> citizenCardAuthPresenterProvider) {
    instance.citizenCardAuthPresenter = citizenCardAuthPresenterProvider.get();
  }
}
