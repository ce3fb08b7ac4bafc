/*
 * Supplies OrderListPresenter instances to a dependency graph by delegating to
 * OrderListModule.provideOrderListPresenter. get() calls the module on each request and throws a
 * NullPointerException with the message below if it returns null, while create() and the static
 * proxy make the same call without that check.
 */
package com.belnovan.yinchuan.app.orderlist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderListModule_ProvideOrderListPresenterFactory implements Factory<OrderListPresenter> {
  private final OrderListModule module;

  public OrderListModule_ProvideOrderListPresenterFactory(OrderListModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OrderListPresenter get() {
    return Preconditions.checkNotNull(
        module.provideOrderListPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderListPresenter> create(OrderListModule module) {
    return new OrderListModule_ProvideOrderListPresenterFactory(module);
  }

  /** Proxies {@link OrderListModule#provideOrderListPresenter()}. */
  public static OrderListPresenter proxyProvideOrderListPresenter(OrderListModule instance) {
    return instance.provideOrderListPresenter();
  }
}
