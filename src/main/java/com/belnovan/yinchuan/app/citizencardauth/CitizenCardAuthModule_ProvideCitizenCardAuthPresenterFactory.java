/*
 * Adapts CitizenCardAuthModule's provider method to a Factory: get returns the presenter the
 * module holds and rejects null, while the static helpers build the factory or call the module
 * directly.
 */
package com.belnovan.yinchuan.app.citizencardauth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CitizenCardAuthModule_ProvideCitizenCardAuthPresenterFactory implements Factory<CitizenCardAuthPresenter> {
  private final CitizenCardAuthModule module;

  public CitizenCardAuthModule_ProvideCitizenCardAuthPresenterFactory(CitizenCardAuthModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public CitizenCardAuthPresenter get() {  
    // The provider method is not marked nullable, so a null presenter fails here with this message
    // instead of being injected.
    return Preconditions.checkNotNull(
        module.provideCitizenCardAuthPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CitizenCardAuthPresenter> create(CitizenCardAuthModule module) {  
    return new CitizenCardAuthModule_ProvideCitizenCardAuthPresenterFactory(module);
  }

  /**
   * Calls the module directly, without the null check that get applies.
   */
  public static CitizenCardAuthPresenter proxyProvideCitizenCardAuthPresenter(CitizenCardAuthModule instance) {
    return instance.provideCitizenCardAuthPresenter();
  }
}
