/*
 * Groups string constants that other code refers to by name; as interface fields, each one is
 * implicitly public, static and final.
 */
package com.zallemex.zz.centerbuilder.utils;

public interface Constants
{
	/**
	 * 启动页引导图标志
	 */
	String IS_FIRST_IN = "guide_is_first";
	String IS_FIRST_IN2 = "guide_is_firstt2";
	String ZUIMEIID = "zuimeiid";
	String LOGINID = "loginid";
	String NAME = "name";
	String WORDADRESS = "workadress";
	String TONGXUN = "tongxun";
	String SHENFEN = "shenfen";


	String ISSHOUCANG="isshoucang";

}
