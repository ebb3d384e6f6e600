/*
 * Gives typed access to the views of the sheet_learn_quiz layout. The inflate methods build the
 * layout and pass its root to bind. bind looks up eleven child views by ID in field order, throws
 * on the first one absent, and otherwise hands them all to the private constructor. A finished
 * binding therefore holds only non-null references, and getRoot returns the NestedScrollView at
 * the top of the tree.
 */
package com.calsano.outdoorsec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsano.outdoorsec.R;

public final class SheetLearnQuizBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Both buttons are typed AppCompatButton rather than Button. The layout must provide that class
   * or a subclass at these IDs, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatButton btnQuizNext;

  @NonNull
  public final AppCompatButton btnQuizRestart;

  @NonNull
  public final ProgressBar pbQuiz;

  /**
   * Three LinearLayout containers are exposed as-is. The binding does not decide which one is
   * visible or what the options container holds; the caller does.
   */
  @NonNull
  public final LinearLayout quizOptionsContainer;

  @NonNull
  public final LinearLayout quizPlayingContainer;

  @NonNull
  public final LinearLayout quizResultContainer;

  @NonNull
  public final TextView tvQuizEncourage;

  @NonNull
  public final TextView tvQuizExplain;

  @NonNull
  public final TextView tvQuizProgress;

  @NonNull
  public final TextView tvQuizQuestion;

  @NonNull
  public final TextView tvQuizScore;

  /**
   * Only bind calls this, after every lookup has succeeded. Five TextView parameters sit in a row,
   * so reordering them would compile and silently attach the wrong views to the fields.
   */
  private SheetLearnQuizBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnQuizNext, @NonNull AppCompatButton btnQuizRestart,
      @NonNull ProgressBar pbQuiz, @NonNull LinearLayout quizOptionsContainer,
      @NonNull LinearLayout quizPlayingContainer, @NonNull LinearLayout quizResultContainer,
      @NonNull TextView tvQuizEncourage, @NonNull TextView tvQuizExplain,
      @NonNull TextView tvQuizProgress, @NonNull TextView tvQuizQuestion,
      @NonNull TextView tvQuizScore) {
    this.rootView = rootView;
    this.btnQuizNext = btnQuizNext;
    this.btnQuizRestart = btnQuizRestart;
    this.pbQuiz = pbQuiz;
    this.quizOptionsContainer = quizOptionsContainer;
    this.quizPlayingContainer = quizPlayingContainer;
    this.quizResultContainer = quizResultContainer;
    this.tvQuizEncourage = tvQuizEncourage;
    this.tvQuizExplain = tvQuizExplain;
    this.tvQuizProgress = tvQuizProgress;
    this.tvQuizQuestion = tvQuizQuestion;
    this.tvQuizScore = tvQuizScore;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetLearnQuizBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied against a container, and the
    // caller is responsible for placing getRoot in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetLearnQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the addView below does that. A true flag therefore
    // needs a non-null parent, or addView is called on null.
    View root = inflater.inflate(R.layout.sheet_learn_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws with the root already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static SheetLearnQuizBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its ID, which is reported below.
    int id;
    // Each check runs only once the previous view was found, so the exception names the first
    // missing ID in field order, never a list of all of them.
    missingId: {
      AppCompatButton btnQuizNext = ViewBindings.findChildViewById(rootView, R.id.btn_quiz_next);
      if (btnQuizNext == null) {
        id = R.id.btn_quiz_next;
        break missingId;
      }

      AppCompatButton btnQuizRestart = ViewBindings.findChildViewById(rootView, R.id.btn_quiz_restart);
      if (btnQuizRestart == null) {
        id = R.id.btn_quiz_restart;
        break missingId;
      }

      ProgressBar pbQuiz = ViewBindings.findChildViewById(rootView, R.id.pb_quiz);
      if (pbQuiz == null) {
        id = R.id.pb_quiz;
        break missingId;
      }

      LinearLayout quizOptionsContainer = ViewBindings.findChildViewById(rootView, R.id.quiz_options_container);
      if (quizOptionsContainer == null) {
        id = R.id.quiz_options_container;
        break missingId;
      }

      LinearLayout quizPlayingContainer = ViewBindings.findChildViewById(rootView, R.id.quiz_playing_container);
      if (quizPlayingContainer == null) {
        id = R.id.quiz_playing_container;
        break missingId;
      }

      LinearLayout quizResultContainer = ViewBindings.findChildViewById(rootView, R.id.quiz_result_container);
      if (quizResultContainer == null) {
        id = R.id.quiz_result_container;
        break missingId;
      }

      TextView tvQuizEncourage = ViewBindings.findChildViewById(rootView, R.id.tv_quiz_encourage);
      if (tvQuizEncourage == null) {
        id = R.id.tv_quiz_encourage;
        break missingId;
      }

      TextView tvQuizExplain = ViewBindings.findChildViewById(rootView, R.id.tv_quiz_explain);
      if (tvQuizExplain == null) {
        id = R.id.tv_quiz_explain;
        break missingId;
      }

      TextView tvQuizProgress = ViewBindings.findChildViewById(rootView, R.id.tv_quiz_progress);
      if (tvQuizProgress == null) {
        id = R.id.tv_quiz_progress;
        break missingId;
      }

      TextView tvQuizQuestion = ViewBindings.findChildViewById(rootView, R.id.tv_quiz_question);
      if (tvQuizQuestion == null) {
        id = R.id.tv_quiz_question;
        break missingId;
      }

      TextView tvQuizScore = ViewBindings.findChildViewById(rootView, R.id.tv_quiz_score);
      if (tvQuizScore == null) {
        id = R.id.tv_quiz_score;
        break missingId;
      }

      // The cast requires the view passed to bind to be a NestedScrollView, or this line throws
      // ClassCastException after all lookups succeed.
      return new SheetLearnQuizBinding((NestedScrollView) rootView, btnQuizNext, btnQuizRestart,
          pbQuiz, quizOptionsContainer, quizPlayingContainer, quizResultContainer, tvQuizEncourage,
          tvQuizExplain, tvQuizProgress, tvQuizQuestion, tvQuizScore);
    }
    // Converts the numeric ID to its resource name so the thrown message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
