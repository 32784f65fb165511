/*
 * Callback that reports the position of a tapped item to its listener.
 */
package com.zallemex.zz.centerbuilder.listener;

/**
 * item点击监听
 */

public interface OnItemClickListener
{
    void onItemClick(int pos);
}
