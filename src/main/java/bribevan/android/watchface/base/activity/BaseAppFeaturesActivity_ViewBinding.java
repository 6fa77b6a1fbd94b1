/*
 * Connects two buttons in the activity's layout to BaseAppFeaturesActivity.onClick(View) and takes
 * them off again in unbind. The constructor looks up each button by id and gives it a click
 * listener that calls target.onClick(View). The unbind method removes those listeners and drops
 * every reference it holds.
 */
package bribevan.android.watchface.base.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;

/**
 * Binds the views that BaseAppFeaturesActivity handles itself, the brightness help buttons, and
 * routes their clicks to target.onClick(View).
 */
public class BaseAppFeaturesActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind sets it to null; unbind reads null as "already
   * cleared".
   */
  private BaseAppFeaturesActivity target;

  private View brightnessAppReadMoreBtnView;

  private View brightnessAppDownloadBtnView;

  public BaseAppFeaturesActivity_ViewBinding(final BaseAppFeaturesActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the layout has no view with this id, and puts the text given here
    // into the error message.
    brightnessAppReadMoreBtnView = Utils.findRequiredView(source, R.id.brightnessAppReadMoreBtn, "method 'onClick'");
    // DebouncingOnClickListener drops a click that comes right after another one, so a double tap
    // does not call onClick twice.
    brightnessAppReadMoreBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    brightnessAppDownloadBtnView = Utils.findRequiredView(source, R.id.brightnessAppDownloadBtn, "method 'onClick'");
    brightnessAppDownloadBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners stops the buttons from holding on to the activity after unbind.
    brightnessAppReadMoreBtnView.setOnClickListener(null);
    brightnessAppReadMoreBtnView = null;
    brightnessAppDownloadBtnView.setOnClickListener(null);
    brightnessAppDownloadBtnView = null;
  }
}
