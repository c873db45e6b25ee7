package com.miridor.interfaces;

public interface IViewInit {
    /**
     * find views
     * 查找视图，即findViewById
     */
    public void findView();

    /**
     * init view(set values...etc.)
     * 设置值等
     */
    public void initView();

    /**
     * set listeners
     * 设置监听器
     */
    public void setListener();

    /**
     * get values , may be from web server or local db
     * 获取需要显示的值
     */
    public void getData();
}
