package com.galmeto.firstcampro.aliyun.widget;

/**
 * 播放屏幕模式
 * 
 * 1. Small 小屏幕
 * 2.  Full 全屏幕
 */
public enum AliyunScreenMode {
    /**
     * Declaration order fixes ordinals: Small is 0, Full is 1.
     */
    Small,Full
}
