/*
 * Pairs a product with a flag that decides whether it is displayed.
 */
package com.miridor.lib.model;

import java.io.Serializable;

/**
 * 向外部输出的产品列表wraper bean类
 */
public class ProductWithDisplayWrapperBean implements Serializable {

    private ProductBean productBean;//产品信息
    /**
     * Starts true, so a wrapped product counts as displayed unless the flag is cleared.
     */
    private boolean productDisplay = true;//是否产品显示出来

    public ProductBean getProductBean() {
        return productBean;
    }

    public void setProductBean(ProductBean productBean) {
        this.productBean = productBean;
    }

    public boolean isProductDisplay() {
        return productDisplay;
    }

    public void setProductDisplay(boolean productDisplay) {
        this.productDisplay = productDisplay;
    }
}
