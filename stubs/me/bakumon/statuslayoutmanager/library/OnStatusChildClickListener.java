// Stand-in for StatusLayoutManager (me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener),
// which is not served: taps on the click view of the empty, error or a custom status layout.
package me.bakumon.statuslayoutmanager.library;

import android.view.View;

public interface OnStatusChildClickListener {

    void onEmptyChildClick(View view);

    void onErrorChildClick(View view);

    void onCustomerChildClick(View view);
}
