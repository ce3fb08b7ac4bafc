/*
 * Empty marker interface; it declares no methods for implementers to supply.
 */
package com.belnovan.yinchuan.app.foundation;

public interface FoundationPresenter {
}
