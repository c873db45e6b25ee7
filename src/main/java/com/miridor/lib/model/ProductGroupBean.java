/*
 * Serializable bean pairing a type name with the list of ProductBean items in that group.
 */
package com.miridor.lib.model;

import java.io.Serializable;
import java.util.List;

/**
 * Products of one kind offered with a travel show.
 */
public class ProductGroupBean implements Serializable {
    private String productTypeName;
    /**
     * Stored by reference and null until set; callers check before iterating.
     */
    private List<ProductBean> productList;

    public String getProductTypeName() {
        return productTypeName;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    public List<ProductBean> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductBean> productList) {
        this.productList = productList;
    }
}
