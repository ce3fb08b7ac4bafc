/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.belnovan.yinchuan.app.config;

public final class AppConfig {

}
