/*
 * Dagger component that injects ApplyRegisterActivity with a presenter from ApplyRegisterModule.
 * The builder must be given a module before build, or build throws IllegalStateException.
 * initialize then wraps the module's factory in DoubleCheck, so every injection through one
 * component gets the same presenter. It passes that provider to the activity's members injector.
 */
package com.belnovan.yinchuan.app.applyregister;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApplyRegisterComponent implements ApplyRegisterComponent {
  private Provider<ApplyRegisterPresenter> provideApplyRegisterPresenterProvider;

  private MembersInjector<ApplyRegisterActivity> applyRegisterActivityMembersInjector;

  private DaggerApplyRegisterComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  

    // DoubleCheck keeps the factory's first result, so the module is asked once per component.
    this.provideApplyRegisterPresenterProvider = DoubleCheck.provider(ApplyRegisterModule_ProvideApplyRegisterPresenterFactory.create(builder.applyRegisterModule));

    // The injector writes the provider's presenter into the activity's injected field when inject
    // is called.
    this.applyRegisterActivityMembersInjector = ApplyRegisterActivity_MembersInjector.create(provideApplyRegisterPresenterProvider);
  }

  @Override
  public void inject(ApplyRegisterActivity applyRegisterActivity) {  
    applyRegisterActivityMembersInjector.injectMembers(applyRegisterActivity);
  }

  public static final class Builder {
    private ApplyRegisterModule applyRegisterModule;
  
    private Builder() {  
    }
  
    public ApplyRegisterComponent build() {  
      // No default module is made here, so leaving it out fails at build time instead of during
      // injection.
      if (applyRegisterModule == null) {
        throw new IllegalStateException(ApplyRegisterModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplyRegisterComponent(this);
    }
  
    public Builder applyRegisterModule(ApplyRegisterModule applyRegisterModule) {  
      // Rejects null at once with a NullPointerException.
      this.applyRegisterModule = Preconditions.checkNotNull(applyRegisterModule);
      return this;
    }
  }
}
