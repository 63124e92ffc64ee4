/*
 * Gives typed access to the loading_lottie layout: a ConstraintLayout root holding one
 * LottieAnimationView. Both inflate overloads end in bind, which finds the animation view by id
 * and constructs the binding only when it is present, so loadingLottie is never null on a returned
 * instance.
 */
package com.torbeto.xdfly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.torbeto.xdfly.R;

public final class LoadingLottieBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LottieAnimationView loadingLottie;

  public LoadingLottieBinding(ConstraintLayout rootLayout, LottieAnimationView loadingLottie) {
    this.rootLayout = rootLayout;
    this.loadingLottie = loadingLottie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LoadingLottieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingLottieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from the parent without
    // attaching. The manual addView runs only when attachToParent is true and requires parent to
    // be non-null then.
    View root = inflater.inflate(R.layout.loading_lottie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingLottieBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The only required child. Its absence sends control straight to the exception below.
      id = R.id.loading_lottie;
      LottieAnimationView loadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadingLottie == null) {
        break missingId;
      }

      // The root is cast unchecked, so the layout's root must be a ConstraintLayout.
      return new LoadingLottieBinding((ConstraintLayout) rootView, loadingLottie);
    }
    // id is R.id.loading_lottie here. It is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
