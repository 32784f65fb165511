package com.zallemex.zz.centerbuilder.bean;

/**
 * Reply of changewanshan: the shape of the wanshan reply, with all four profile values after the
 * change.
 */
public class ChangeWanShanBean extends WanShanBean {
}
