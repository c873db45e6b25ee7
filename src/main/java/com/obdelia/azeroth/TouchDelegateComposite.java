/*
 * Lets one host view carry several touch delegates: each event goes to the delegates in the order
 * they were added, and the first to consume it ends the search.
 */
package com.obdelia.azeroth;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A composite delegate that allows registered multiple touch delegates on a single host
 * view.
 */
public final class TouchDelegateComposite extends TouchDelegate {

  private final List<TouchDelegate> delegates = new ArrayList<>();

  public TouchDelegateComposite(View view) {
    super(EMPTY_RECT, view);
  }

  public void addDelegate(TouchDelegate delegate) {
    delegates.add(delegate);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    for (TouchDelegate delegate : delegates) {
      if (delegate.onTouchEvent(event)) {
        return true;
      }
    }
    // False when no delegate was added or none consumed the event.
    return false;
  }

  private static final Rect EMPTY_RECT = new Rect();
}
