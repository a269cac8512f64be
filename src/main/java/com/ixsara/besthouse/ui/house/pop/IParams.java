/*
 * Base class for drop-down filter popups. The constructor inflates the subclass layout into a
 * full-width, focusable PopupWindow that closes on outside touches. show anchors it below a view
 * and then lets the subclass restore its selection in onShow. dismiss starts a short cooldown
 * during which show returns without displaying anything.
 */
package com.ixsara.besthouse.ui.house.pop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public abstract class IParams extends PopupWindow {
  protected Activity mActivity;
  protected OnPopSelectCallback mCallback;
  private boolean mCanShow = true;

  IParams(Activity activity, OnPopSelectCallback callback) {
    mActivity = activity;
    mCallback = callback;
    setOutsideTouchable(true);
    setWidth(WindowManager.LayoutParams.MATCH_PARENT);
    setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
    // getContentLayoutId is called here, inside the base constructor, so subclass overrides run
    // before their own fields are initialised and must return a constant.
    setContentView(LayoutInflater.from(mActivity).inflate(getContentLayoutId(), null));
    setFocusable(true);
    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
  }

  final public void show(View parent) {
    if (!mCanShow) {
      return;
    }
    showAsDropDown(parent);

    onShow();
  }

  @Override
  public void dismiss() {
    super.dismiss();
    // Block showing again for 300 ms after dismissal
    Observable.create(new ObservableOnSubscribe<String>() {
      @Override
      public void subscribe(ObservableEmitter<String> emitter) throws Exception {
        // Cleared synchronously at subscription, before dismiss returns; only the delayed emission
        // or an error sets it back to true.
        mCanShow = false;
        emitter.onNext("s");
        emitter.onComplete();
      }
    }).delay(300, TimeUnit.MILLISECONDS).subscribe(new Consumer<String>() {
      @Override
      public void accept(String s) throws Exception {
        mCanShow = true;
      }
    }, new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) throws Exception {
        mCanShow = true;
      }
    });
  }

  abstract int getContentLayoutId();

  abstract void onShow();
}
