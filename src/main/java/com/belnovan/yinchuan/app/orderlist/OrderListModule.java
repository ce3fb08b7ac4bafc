/*
 * Creates one OrderListPresenter for the given view when constructed and returns that same
 * instance from its provider method, so the presenter exists before injection.
 */
package com.belnovan.yinchuan.app.orderlist;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
class OrderListModule {

  private OrderListPresenter orderListPresenter;

  OrderListModule(OrderListContact.View orderListView) {
    orderListPresenter = new OrderListPresenter(orderListView);
  }

  @Singleton
  @Provides
  OrderListPresenter provideOrderListPresenter() {
    return orderListPresenter;
  }

}
