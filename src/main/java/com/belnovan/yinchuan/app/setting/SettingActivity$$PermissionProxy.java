/*
 * Routes permission results for SettingActivity by request code: code 101 calls requestSuccess on
 * grant and requestFail on denial, and any other code is ignored.
 */
package com.belnovan.yinchuan.app.setting;

import com.zhy.m.permission.PermissionProxy;

public class SettingActivity$$PermissionProxy implements PermissionProxy<SettingActivity>{

	@Override
	public void grant(SettingActivity source, int requestCode){
		switch(requestCode){
		case 101:
		source.requestSuccess();
		break;
		}
	}

	@Override
	public void denied(SettingActivity source, int requestCode){
		switch(requestCode){
		case 101:
		source.requestFail();
		break;
		}
	}
}
