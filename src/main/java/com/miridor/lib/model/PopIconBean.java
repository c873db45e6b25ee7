/*
 * Subclasses PopBoxBean without adding members, giving a distinct type with the same state.
 */
package com.miridor.lib.model;

public class PopIconBean extends PopBoxBean {

    public PopIconBean() {
    }
}
