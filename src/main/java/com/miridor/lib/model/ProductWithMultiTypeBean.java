/*
 * Wraps one entry of a mixed list, whose type field selects between a product-with-display wrapper
 * and a bottom-item wrapper. The two type values live in static fields, and the full constructor
 * fills the type and both wrappers at once.
 */
package com.miridor.lib.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 确认订单页产品批构造类
 */
public class ProductWithMultiTypeBean implements Serializable {

    /**
     * The type constants are static and not final; fastjson skips them when serializing, and their
     * static setters change the value for every instance and for all later comparisons.
     */
    @JSONField(serialize = false)
    public static int TYPE_CONTENT = 1;

    @JSONField(serialize = false)
    public static int TYPE_BOTTOM_BUTTON = 2;

    private int type;
    private ProductWithDisplayWrapperBean productWithDisplayWrapperBean;
    private ProductBottomItemWithStateWrapperBean productBottomItemWithStateWrapperBean;


    public ProductWithMultiTypeBean() {
    }

    /**
     * Stores whatever is passed; nothing checks that the filled wrapper matches the given type.
     */
    public ProductWithMultiTypeBean(int type, ProductWithDisplayWrapperBean productWithDisplayWrapperBean, ProductBottomItemWithStateWrapperBean productBottomItemWithStateWrapperBean) {
        this.type = type;
        this.productWithDisplayWrapperBean = productWithDisplayWrapperBean;
        this.productBottomItemWithStateWrapperBean = productBottomItemWithStateWrapperBean;
    }

    public static int getTypeContent() {
        return TYPE_CONTENT;
    }

    public static void setTypeContent(int typeContent) {
        TYPE_CONTENT = typeContent;
    }

    public static int getTypeBottomButton() {
        return TYPE_BOTTOM_BUTTON;
    }

    public static void setTypeBottomButton(int typeBottomButton) {
        TYPE_BOTTOM_BUTTON = typeBottomButton;
    }

    /**
     * Reads 0 when built with the no-argument constructor, which matches neither TYPE_CONTENT nor
     * TYPE_BOTTOM_BUTTON while those keep their values of 1 and 2.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ProductWithDisplayWrapperBean getProductWithDisplayWrapperBean() {
        return productWithDisplayWrapperBean;
    }

    public void setProductWithDisplayWrapperBean(ProductWithDisplayWrapperBean productWithDisplayWrapperBean) {
        this.productWithDisplayWrapperBean = productWithDisplayWrapperBean;
    }

    public ProductBottomItemWithStateWrapperBean getProductBottomItemWithStateWrapperBean() {
        return productBottomItemWithStateWrapperBean;
    }

    public void setProductBottomItemWithStateWrapperBean(ProductBottomItemWithStateWrapperBean productBottomItemWithStateWrapperBean) {
        this.productBottomItemWithStateWrapperBean = productBottomItemWithStateWrapperBean;
    }
}
