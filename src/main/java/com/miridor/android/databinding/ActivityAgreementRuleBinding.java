/*
 * Binds the agreement-rule layout, whose root and five children are all LinearLayouts, into one
 * object with final fields. Either inflate overload builds the tree from
 * R.layout.activity_agreement_rule and then calls bind. bind resolves the five IDs in turn and
 * builds the instance only when all of them are found; otherwise it throws. Nothing changes after
 * construction, so a caller keeps one instance per inflated tree and reads its fields to reach
 * each view.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ActivityAgreementRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layAgreement;

  @NonNull
  public final LinearLayout layAuthorizationAgreement;

  @NonNull
  public final LinearLayout layChildrenAgreement;

  @NonNull
  public final LinearLayout layRegisterAgreement;

  @NonNull
  public final LinearLayout layTransactionServiceAgreement;

  private ActivityAgreementRuleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layAgreement, @NonNull LinearLayout layAuthorizationAgreement,
      @NonNull LinearLayout layChildrenAgreement, @NonNull LinearLayout layRegisterAgreement,
      @NonNull LinearLayout layTransactionServiceAgreement) {
    this.rootView = rootView;
    this.layAgreement = layAgreement;
    this.layAuthorizationAgreement = layAuthorizationAgreement;
    this.layChildrenAgreement = layChildrenAgreement;
    this.layRegisterAgreement = layRegisterAgreement;
    this.layTransactionServiceAgreement = layTransactionServiceAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgreementRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with a null parent and attachToParent false; the root comes back
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgreementRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when the caller wants attaching, because the branch below does the
    // attaching itself. parent is still given so the root's layout parameters can be built for
    // that parent type.
    View root = inflater.inflate(R.layout.activity_agreement_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgreementRuleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The labelled block is left by break on the first ID that findChildViewById cannot find
      // under rootView, and id still holds that ID when control reaches the throw.
      id = R.id.lay_agreement;
      LinearLayout layAgreement = ViewBindings.findChildViewById(rootView, id);
      if (layAgreement == null) {
        break missingId;
      }

      id = R.id.lay_authorization_agreement;
      LinearLayout layAuthorizationAgreement = ViewBindings.findChildViewById(rootView, id);
      if (layAuthorizationAgreement == null) {
        break missingId;
      }

      id = R.id.lay_children_agreement;
      LinearLayout layChildrenAgreement = ViewBindings.findChildViewById(rootView, id);
      if (layChildrenAgreement == null) {
        break missingId;
      }

      id = R.id.lay_register_agreement;
      LinearLayout layRegisterAgreement = ViewBindings.findChildViewById(rootView, id);
      if (layRegisterAgreement == null) {
        break missingId;
      }

      id = R.id.lay_transaction_service_agreement;
      LinearLayout layTransactionServiceAgreement = ViewBindings.findChildViewById(rootView, id);
      if (layTransactionServiceAgreement == null) {
        break missingId;
      }

      // All five lookups succeeded; a root that is not a LinearLayout would fail this cast with
      // ClassCastException.
      return new ActivityAgreementRuleBinding((LinearLayout) rootView, layAgreement,
          layAuthorizationAgreement, layChildrenAgreement, layRegisterAgreement,
          layTransactionServiceAgreement);
    }
    // getResourceName maps the numeric ID back to its package:id/name form, so the message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
