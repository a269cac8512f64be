/*
 * View contract that GesturePresenter drives: one init method per mode, and callbacks carrying the
 * lock view with a result code.
 */
package com.ixsara.besthouse.ui.enter.contract;

import com.ixsara.besthouse.ui.base.FMView;
import com.github.ihsg.patternlocker.PatternIndicatorView;
import com.github.ihsg.patternlocker.PatternLockerView;

import java.util.List;

public interface GestureView extends FMView {

    void onGestureSuccess(PatternLockerView patternLockerView);

    void onGestureErr(PatternLockerView patternLockerView, int state);

    void onLoginSuccess();


    void initLoginView();

    void initSetView();

    void initVerifyView();

    void initUpdateView();

    /**
     * Code 0 means the pattern was saved, 1 fewer than four points, 2 a mismatch, and 3 the first
     * draw stored; onUpdateCallback uses the same codes.
     */
    void onSetCallback(PatternLockerView patternLockerView, PatternIndicatorView patternIndicatorView, List<Integer> list, int type);

    void onVerifyCallback(PatternLockerView patternLockerView, int type);

    void onUpdateCallback(PatternLockerView patternLockerView,PatternIndicatorView patternIndicatorView, List<Integer> list,int type);
}
