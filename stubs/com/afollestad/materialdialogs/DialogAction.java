// Stand-in for material-dialogs 0.9 (support-library based; see MaterialDialog): the dialog's buttons.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
