/*
 * Serializable bean for one extra order-form field: an id, a numeric type code, label, hint text,
 * a required flag and a list of option strings.
 */
package com.miridor.lib.model;

import java.io.Serializable;
import java.util.List;

/**
 * An extra field the order form asks for.
 */
public class OrderConfirmExtraInfoBean implements Serializable {
    private int id;
    /** 1 input, 2 text area, 3 single choice, 4 multiple choice. */
    private int type;
    private String label;
    private String hint;
    /**
     * Primitive boolean, false unless set.
     */
    private boolean required;
    /**
     * Held as given and null when unset; nothing here checks it against the type code.
     */
    private List<String> options;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public List<String> getOptions() {
        return options;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }
}
