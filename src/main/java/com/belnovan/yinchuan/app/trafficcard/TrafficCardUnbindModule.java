/*
 * Creates one presenter from the given view when the module is constructed and returns that same
 * object from its @Provides method. As a result, every injection through a component built on this
 * module gets the presenter that is tied to that view.
 */
package com.belnovan.yinchuan.app.trafficcard;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * 解绑交通卡界面辅助模块
 */
@dagger.Module
class TrafficCardUnbindModule {
  private TrafficCardUnbindPresenter trafficCardUnbindPresenter;

  /**
   * 构造函数
   *
   * @param trafficCardUnbindView 解绑交通卡视图
   */
  TrafficCardUnbindModule(TrafficCardUnbindContact.View trafficCardUnbindView) {
    // Created eagerly here, so the view must already exist when the module is built.
    trafficCardUnbindPresenter = new TrafficCardUnbindPresenter(trafficCardUnbindView);
  }

  /**
   * 提供解绑交通卡展示器
   *
   * @return 解绑交通卡展示器
   */
  @Provides
  @Singleton
  TrafficCardUnbindPresenter provideTrafficCardUnbindPresenter() {
    return trafficCardUnbindPresenter;
  }
}
