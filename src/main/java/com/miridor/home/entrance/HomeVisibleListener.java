/*
 * Single-method callback that carries a boxed flag saying whether something is visible to the
 * user.
 */
package com.miridor.home.entrance;

public interface HomeVisibleListener {

    void isVisibleToUser(Boolean isUserVisible);
}
