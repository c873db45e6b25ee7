/*
 * Declares view setup steps; no call order is enforced by the interface itself.
 */
package com.miridor.lib.interfaces;

public interface IViewInit {
    void findView();
    void initView();
    void setListener();
    void getData();
    void updateView();
}
