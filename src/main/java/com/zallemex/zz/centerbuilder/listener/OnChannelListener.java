package com.zallemex.zz.centerbuilder.listener;

/**
 * Callbacks for channel items; each gets the item's start and end positions.
 */
public interface OnChannelListener
{
    /**
     * item移动
     *
     * @param starPos item开始位置
     * @param endPos  item结束位置
     */
    void onItemMove(int starPos, int endPos);

    /**
     * 移动到我的频道
     *
     * @param starPos item开始位置
     * @param endPos  item结束位置
     */
    void onMoveToMyChannel(int starPos, int endPos);

    /**
     * 移动到其他频道
     *
     * @param starPos item开始位置
     * @param endPos  item结束位置
     */
    void onMoveToOtherChannel(int starPos, int endPos);
}
