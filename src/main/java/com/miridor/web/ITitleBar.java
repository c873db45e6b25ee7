package com.miridor.web;

/**
 * 网页的标题栏，即 {@link com.miridor.lib.view.ITitleBar}。
 */
public interface ITitleBar extends com.miridor.lib.view.ITitleBar {
}
