/*
 * Base class that a concrete handler extends. The web view fills this object's bean, sets the host
 * and web view, then calls doExec, which runs the subclass's exec. From exec, the handler answers
 * the page through jsCallback, which builds a javascript: call to the bean's callback name. That
 * call is posted to the web view, so setWebView must have been called first.
 */
package com.obdelia.azeroth.web;

import com.alibaba.fastjson.JSONObject;

/**
 * JsBridge 处理器接口默认实现,开发人员继承这个实现用于对协议 url 的处理。
 * 在 jsCallback 前要检测 WebView 是否被销毁了。
 */
public abstract class JsBridgeHandlerImpl implements JsBridgeHandler {

    private JsBridgeWebView mWebView;
    /**
     * The same bean serves every request to this handler: each bridge call overwrites its fields,
     * so it holds only the latest request's data.
     */
    private final JsBridgeBean mJsBridgeBean = new JsBridgeBean();
    private JsBridgeHost mJsBridgeHost;

    /**
     * 子类实现的执行方法
     */
    public abstract void exec();

    @Override
    public void setWebView(JsBridgeWebView mWebView) {
        this.mWebView = mWebView;
    }

    @Override
    public JsBridgeWebView getWebView() {
        return mWebView;
    }

    @Override
    public JsBridgeBean jsBridgeBean() {
        return mJsBridgeBean;
    }

    @Override
    public JsBridgeHost getJsBridgeHost() {
        return mJsBridgeHost;
    }

    @Override
    public void setJsBridgeHost(JsBridgeHost host) {
        mJsBridgeHost = host;
    }

    @Override
    public void jsCallback(JSONObject jsonObject) {
        // A null argument becomes an empty object, so the page still gets a call. For example,
        // callback "cb" with {"a":1} gives "javascript:cb({"a":1});".
        jsonObject = jsonObject == null ? new JSONObject() : jsonObject;
        final String jsString = "javascript:" + jsBridgeBean().callback + "(" + jsonObject.toString() + ");";
        // View.post queues the load on the view's UI thread, so exec may answer from a background
        // thread.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(jsString);
            }
        });
    }

    @Override
    public void jsCallback(String data) {
        // The data is inserted as-is, so it must already be valid script text, such as a JSON
        // string.
        final String jsString = "javascript:" + jsBridgeBean().callback + "(" + data + ");";
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(jsString);
            }
        });
    }

    @Override
    public void jsCallback() {
        // Sends an empty object, so the page's callback still runs with {}.
        jsCallback(new JSONObject());
    }

    @Override
    public void doExec() {
        exec();
    }
}
