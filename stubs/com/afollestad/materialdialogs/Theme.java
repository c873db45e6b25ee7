// Stand-in for material-dialogs 0.9 (served as com.afollestad.material-dialogs:core:0.9.6.0, but built on
// the old support library, whose resources Debian's aapt can't compile together with AndroidX): see
// MaterialDialog.
package com.afollestad.materialdialogs;

public enum Theme {
    LIGHT, DARK
}
