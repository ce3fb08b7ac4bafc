/*
 * Dagger members injector for HomeFragment. create wraps the given provider. Both injectMembers
 * and the static injectHomePresenter take one presenter from that provider per call.
 */
package com.belnovan.yinchuan.app.home;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes the presenter into HomeFragment's package-visible field, so that field cannot be private.
 */
public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomePresenter> homePresenterProvider;

  public HomeFragment_MembersInjector(
      Provider<HomePresenter> homePresenterProvider) {
    assert homePresenterProvider != null;
    this.homePresenterProvider = homePresenterProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<HomePresenter> homePresenterProvider) {
    return new HomeFragment_MembersInjector(homePresenterProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // A null fragment fails at once with NullPointerException, before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection, so whether fragments share a presenter depends only on the
    // provider passed in.
    instance.homePresenter = homePresenterProvider.get();
  }

  public static void injectHomePresenter(
      HomeFragment instance, Provider<HomePresenter> homePresenterProvider) {
    // This static form has no null check, so a null instance fails on the field write instead.
    instance.homePresenter = homePresenterProvider.get();
  }
}
