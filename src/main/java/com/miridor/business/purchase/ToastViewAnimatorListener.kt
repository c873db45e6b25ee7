/*
 * An animator listener adapter that overrides no callbacks, so every default stays.
 */
package com.miridor.business.purchase

import android.animation.AnimatorListenerAdapter

private class ToastViewAnimatorListener : AnimatorListenerAdapter() {
}
