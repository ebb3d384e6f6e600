/*
 * Gives typed access to the four views of a timer step screen: an action button, a reset control,
 * the timer readout and its unit label. Inflation and binding work as in the other screens: both
 * inflate methods end in bind. bind checks each id in turn and throws on the first one that is
 * missing, and builds the binding only when all four are present.
 */
package com.calsano.outdoorsec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsano.outdoorsec.R;

public final class FragmentTripStep3TimerBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnTimerAction;

  /**
   * Typed as TextView despite its name, so only TextView methods are available on it without a
   * cast.
   */
  @NonNull
  public final TextView btnTimerReset;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTimerUnit;

  private FragmentTripStep3TimerBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnTimerAction, @NonNull TextView btnTimerReset,
      @NonNull TextView tvTimer, @NonNull TextView tvTimerUnit) {
    this.rootView = rootView;
    this.btnTimerAction = btnTimerAction;
    this.btnTimerReset = btnTimerReset;
    this.tvTimer = tvTimer;
    this.tvTimerUnit = tvTimerUnit;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripStep3TimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripStep3TimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. If attachToParent is true, parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_trip_step3_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripStep3TimerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so after a break it names the first missing view in the
    // order btn_timer_action, btn_timer_reset, tv_timer, tv_timer_unit.
    missingId: {
      id = R.id.btn_timer_action;
      AppCompatButton btnTimerAction = ViewBindings.findChildViewById(rootView, id);
      if (btnTimerAction == null) {
        break missingId;
      }

      id = R.id.btn_timer_reset;
      TextView btnTimerReset = ViewBindings.findChildViewById(rootView, id);
      if (btnTimerReset == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_timer_unit;
      TextView tvTimerUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerUnit == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a NestedScrollView.
      return new FragmentTripStep3TimerBinding((NestedScrollView) rootView, btnTimerAction,
          btnTimerReset, tvTimer, tvTimerUnit);
    }
    // Resolves the failing id to its resource name so that the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
