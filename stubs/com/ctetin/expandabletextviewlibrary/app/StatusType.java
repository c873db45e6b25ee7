// Stand-in for ExpandableTextView (com.ctetin.expandabletextviewlibrary.app.StatusType), which is not served.
package com.ctetin.expandabletextviewlibrary.app;

public enum StatusType {
    STATUS_EXPAND,
    STATUS_CONTRACT
}
