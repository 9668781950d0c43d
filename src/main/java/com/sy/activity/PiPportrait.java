package com.sy.activity;

/**
 * 画中画界面 应用以横屏启动时使用(由清单另行声明)
 */
public class PiPportrait extends PiPActivity {
}
