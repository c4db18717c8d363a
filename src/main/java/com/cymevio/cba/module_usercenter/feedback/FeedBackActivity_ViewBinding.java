/*
 * Wires FeedBackActivity's annotated fields and handlers to views under a root: the one-argument
 * constructor uses the window's decor view, each required view is looked up by id and cast to its
 * field's type, and listeners forward text changes, clicks and header touches to the activity.
 * unbind undoes all of it exactly once, clearing the activity's fields and detaching every
 * listener attached here.
 */
package com.cymevio.cba.module_usercenter.feedback;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.cba.module_usercenter.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  /**
   * The bound views and the watcher are kept so unbind can detach exactly the listeners set in the
   * constructor.
   */
  private View etFeedbackView;
  private TextWatcher etFeedbackTextWatcher;
  private View sendBtnView;
  private View backView;
  private View headView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field or method if the id is absent from the
    // layout, so a renamed id breaks binding when the screen opens rather than later.
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'tvTitle'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.activity_advice_count, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_advice_advice, "field 'etFeedback' and method 'onTextChanged'");
    target.etFeedback = Utils.castView(view, R.id.activity_advice_advice, "field 'etFeedback'", EditText.class);
    etFeedbackView = view;
    // Only onTextChanged is forwarded to the activity; the other two callbacks are required by
    // TextWatcher and left empty.
    etFeedbackTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etFeedbackTextWatcher);
    view = Utils.findRequiredView(source, R.id.activity_advice_send, "field 'sendBtn' and method 'doNext'");
    target.sendBtn = Utils.castView(view, R.id.activity_advice_send, "field 'sendBtn'", Button.class);
    sendBtnView = view;
    // The debouncing listener drops a repeat tap that arrives before clicks are re-enabled on the
    // main thread, so a fast double tap sends the feedback once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.leftTv, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.flHead, "method 'touchToHideKeyboard'");
    headView = view;
    // The activity's result is returned as is, so the touch is not consumed here.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.touchToHideKeyboard();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // target is nulled first, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.tvTip = null;
    target.etFeedback = null;
    target.sendBtn = null;

    ((TextView) etFeedbackView).removeTextChangedListener(etFeedbackTextWatcher);
    etFeedbackTextWatcher = null;
    etFeedbackView = null;
    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
    headView.setOnTouchListener(null);
    headView = null;
  }
}
