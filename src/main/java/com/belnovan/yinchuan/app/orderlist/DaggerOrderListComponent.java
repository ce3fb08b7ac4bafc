/*
 * Wires an OrderListActivity to its presenter. The Builder takes an OrderListModule, and
 * initialize wraps the module's factory in a DoubleCheck provider and then in a members injector.
 * Since DoubleCheck caches its first value, each inject on one component writes the presenter the
 * module created.
 */
package com.belnovan.yinchuan.app.orderlist;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOrderListComponent implements OrderListComponent {
  private Provider<OrderListPresenter> provideOrderListPresenterProvider;

  private MembersInjector<OrderListActivity> orderListActivityMembersInjector;

  private DaggerOrderListComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck asks the factory once and then returns the cached presenter.
    this.provideOrderListPresenterProvider =
        DoubleCheck.provider(OrderListModule_ProvideOrderListPresenterFactory.create(builder.orderListModule));
    this.orderListActivityMembersInjector =
        OrderListActivity_MembersInjector.create(provideOrderListPresenterProvider);
  }

  @Override
  public void inject(OrderListActivity orderListActivity) {
    orderListActivityMembersInjector.injectMembers(orderListActivity);
  }

  public static final class Builder {
    private OrderListModule orderListModule;

    private Builder() {}

    public OrderListComponent build() {
      // Without a module, initialize would hand null to the factory, so build() stops here
      // instead.
      if (orderListModule == null) {
        throw new IllegalStateException(OrderListModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrderListComponent(this);
    }

    public Builder orderListModule(OrderListModule orderListModule) {
      this.orderListModule = Preconditions.checkNotNull(orderListModule);
      return this;
    }
  }
}
