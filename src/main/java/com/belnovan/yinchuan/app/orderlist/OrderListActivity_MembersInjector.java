/*
 * Sets the orderListPresenter field of an OrderListActivity from a presenter Provider. The
 * component calls injectMembers, and the static injectOrderListPresenter makes the same assignment
 * from a caller-supplied provider.
 */
package com.belnovan.yinchuan.app.orderlist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderListActivity_MembersInjector implements MembersInjector<OrderListActivity> {
  private final Provider<OrderListPresenter> orderListPresenterProvider;

  public OrderListActivity_MembersInjector(Provider<OrderListPresenter> orderListPresenterProvider) {
    assert orderListPresenterProvider != null;
    this.orderListPresenterProvider = orderListPresenterProvider;
  }

  public static MembersInjector<OrderListActivity> create(Provider<OrderListPresenter> orderListPresenterProvider) {
    return new OrderListActivity_MembersInjector(orderListPresenterProvider);
  }

  @Override
  public void injectMembers(OrderListActivity instance) {
    // A null target fails here with a message naming injection, before any provider call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.orderListPresenter = orderListPresenterProvider.get();
  }

  /**
   * Unlike injectMembers, this skips the null check on instance.
   */
  public static void injectOrderListPresenter(OrderListActivity instance, Provider<OrderListPresenter> orderListPresenterProvider) {
    instance.orderListPresenter = orderListPresenterProvider.get();
  }
}
