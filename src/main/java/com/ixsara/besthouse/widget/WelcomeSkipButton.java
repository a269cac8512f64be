package com.ixsara.besthouse.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button that counts down: startTimerTask reports the seconds left (pauseTime / interval, 3 by
 * default) through changeTime, then one less every interval, and calls onFinish at 0. The splash
 * skip button and the SMS code buttons use it.
 */
public class WelcomeSkipButton extends AppCompatButton {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mInterval = 1000;
    private long mPauseTime = 3000;
    private int mLeft;
    private OnchangeTimerTask mOnchangeTimerTask;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mLeft--;
            if (mLeft > 0) {
                if (mOnchangeTimerTask != null) {
                    mOnchangeTimerTask.changeTime(mLeft);
                }
                mHandler.postDelayed(this, mInterval);
            } else if (mOnchangeTimerTask != null) {
                mOnchangeTimerTask.onFinish();
            }
        }
    };

    public interface OnchangeTimerTask {
        /** Seconds (ticks) left. */
        void changeTime(int time);

        void onFinish();
    }

    public WelcomeSkipButton(Context context) {
        super(context);
    }

    public WelcomeSkipButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WelcomeSkipButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setInterval(long interval) {
        mInterval = interval;
    }

    public void setPauseTime(long pauseTime) {
        mPauseTime = pauseTime;
    }

    public void setOnchangeTimerTask(OnchangeTimerTask onchangeTimerTask) {
        mOnchangeTimerTask = onchangeTimerTask;
    }

    /** Starts (or restarts) the countdown from pauseTime. */
    public void startTimerTask() {
        mHandler.removeCallbacks(mTick);
        mLeft = (int) (mPauseTime / mInterval);
        if (mOnchangeTimerTask != null) {
            mOnchangeTimerTask.changeTime(mLeft);
        }
        mHandler.postDelayed(mTick, mInterval);
    }

    /** Stops the countdown without calling onFinish. */
    public void stop() {
        mHandler.removeCallbacks(mTick);
    }
}
