/*
 * Binds the views of layout_order_realname_row after inflating that layout directly into a
 * caller-supplied parent, so the binding's root is the parent itself rather than a new view. bind
 * looks up six views by id and throws a NullPointerException naming the first id it cannot find.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class LayoutOrderRealnameRowBinding implements ViewBinding {
    /**
     * Declared as View because, for bindings made by inflate, the root is whatever parent was
     * passed in.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final EditText etIdcardName;

    @NonNull
    public final EditText etIdcardNumber;

    @NonNull
    public final LinearLayout layoutCardNumber;

    @NonNull
    public final LinearLayout layoutName;

    @NonNull
    public final TextView tvIdcard;

    @NonNull
    public final TextView tvWatcher;

    private LayoutOrderRealnameRowBinding(@NonNull View rootView, @NonNull EditText etIdcardName,
            @NonNull EditText etIdcardNumber, @NonNull LinearLayout layoutCardNumber,
            @NonNull LinearLayout layoutName, @NonNull TextView tvIdcard, @NonNull TextView tvWatcher) {
        this.rootView = rootView;
        this.etIdcardName = etIdcardName;
        this.etIdcardNumber = etIdcardNumber;
        this.layoutCardNumber = layoutCardNumber;
        this.layoutName = layoutName;
        this.tvIdcard = tvIdcard;
        this.tvWatcher = tvWatcher;
    }

    @Override
    @NonNull
    public View getRoot() {
        // For a binding made by inflate this is the parent, so removing getRoot() from its
        // container removes the parent with all its other children, not just this row.
        return rootView;
    }

    @NonNull
    public static LayoutOrderRealnameRowBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // @NonNull is not enforced at run time, so a null parent is rejected here with an
        // exception naming the parameter.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the new views to parent and returns parent, so the
        // result is ignored and parent is what bind searches.
        inflater.inflate(R.layout.layout_order_realname_row, parent);
        // Lookups run over the whole parent, so if parent already holds views with these ids, such
        // as an earlier row, the fields may refer to those instead of the views just added.
        return bind(parent);
    }

    @NonNull
    public static LayoutOrderRealnameRowBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so that a missing view can be named in the exception.
        int id;
        // The first null result breaks to the throw below; with et_idcard_number and tvWatcher
        // both absent, et_idcard_number is reported.
        missingId: {
            id = R.id.et_idcard_name;
            EditText etIdcardName = ViewBindings.findChildViewById(rootView, id);
            if (etIdcardName == null) {
                break missingId;
            }

            id = R.id.et_idcard_number;
            EditText etIdcardNumber = ViewBindings.findChildViewById(rootView, id);
            if (etIdcardNumber == null) {
                break missingId;
            }

            id = R.id.layoutCardNumber;
            LinearLayout layoutCardNumber = ViewBindings.findChildViewById(rootView, id);
            if (layoutCardNumber == null) {
                break missingId;
            }

            id = R.id.layoutName;
            LinearLayout layoutName = ViewBindings.findChildViewById(rootView, id);
            if (layoutName == null) {
                break missingId;
            }

            id = R.id.tv_idcard;
            TextView tvIdcard = ViewBindings.findChildViewById(rootView, id);
            if (tvIdcard == null) {
                break missingId;
            }

            id = R.id.tvWatcher;
            TextView tvWatcher = ViewBindings.findChildViewById(rootView, id);
            if (tvWatcher == null) {
                break missingId;
            }

            return new LayoutOrderRealnameRowBinding(rootView, etIdcardName, etIdcardNumber, layoutCardNumber,
                    layoutName, tvIdcard, tvWatcher);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
