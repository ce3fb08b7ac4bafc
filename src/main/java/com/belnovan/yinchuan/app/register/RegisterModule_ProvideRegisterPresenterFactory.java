/*
 * Adapts RegisterModule.provideRegisterPresenter() to Dagger's Factory interface. get() asks the
 * module each time it is called and rejects a null result. create() is how the component builds
 * this factory, and the static proxy calls the module directly without one.
 */
package com.belnovan.yinchuan.app.register;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterModule_ProvideRegisterPresenterFactory implements Factory<RegisterPresenter> {
  private final RegisterModule module;

  public RegisterModule_ProvideRegisterPresenterFactory(RegisterModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public RegisterPresenter get() {  
    // A null presenter fails here at once, instead of surfacing later inside the activity.
    return Preconditions.checkNotNull(module.provideRegisterPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RegisterPresenter> create(RegisterModule module) {  
    return new RegisterModule_ProvideRegisterPresenterFactory(module);
  }

  /**
   * Proxies {@link RegisterModule#provideRegisterPresenter()}.
   */
  public static RegisterPresenter proxyProvideRegisterPresenter(RegisterModule instance) {
    return instance.provideRegisterPresenter();
  }
}
