/*
 * Plays a looping frame animation on an image view, using drawable ids from an array resource
 * given by a styled attribute or from setResId. mCount is the shared index into mResId. At rest it
 * points at the last frame. paly restarts from frame 0 and advances it every 500 ms through an
 * RxJava interval. stop disposes the subscription and returns to the last frame. Every frame
 * change goes through updateView.
 */
package com.ixsara.besthouse.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.example.zona.besthouse.R;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 功能：用Rxjava 方法实现音频播放动画
 */
public class VoiceImageView extends AppCompatImageView {


    /**
     * 当前index
     */
    private int mCount;


    /**
     * 资源文件
     */
    private int[] mResId;
    private Disposable mDisposable;


    public VoiceImageView(Context context) {
        this(context, null);
    }


    public VoiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads attribute index 0 of the VoiceImageView styleable as an array resource id; -1
        // means none was set, so mResId stays null and nothing is drawn.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VoiceImageView);
        int resourceId = a.getResourceId(0, -1);
        if (resourceId != -1) {
            TypedArray typedArray = context.getResources().obtainTypedArray(resourceId);
            mResId = new int[typedArray.length()];
            // Starts on the last frame: with three frames mCount is 2, so the idle image is the
            // final frame.
            mCount = mResId.length - 1;
            for (int i = 0; i < typedArray.length(); i++) {
                mResId[i] = typedArray.getResourceId(i, 0);
            }
            typedArray.recycle();
        }
        a.recycle();
        if (mResId != null) {
            updateView();
        }
    }


    /**
     * 提供外部填充剩余的资源文件
     */
    public void setResId(int[] resId) {
        this.mResId = resId;
        mCount = mResId.length - 1;
        updateView();
    }




    /**
     * Reads frames the same way as the two-argument constructor, for inflation with a default
     * style attribute.
     */
    public VoiceImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VoiceImageView);
        int resourceId = a.getResourceId(0, -1);
        if (resourceId != -1) {
            TypedArray typedArray = context.getResources().obtainTypedArray(resourceId);
            mResId = new int[typedArray.length()];
            mCount = mResId.length - 1;
            for (int i = 0; i < typedArray.length(); i++) {
                mResId[i] = typedArray.getResourceId(i, 0);
            }
            typedArray.recycle();
        }
        a.recycle();
        if (mResId != null) {
            updateView();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (mResId == null || mResId.length == 0) {
            return;
        }
        updateView();
    }

    /**
     * 开始播放
     */
    public void paly() {
        if (mResId == null) {
            return;
        }
        // Ends any earlier run first, so two intervals never advance mCount together.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            stop();
        }
        if (mCount != 0) {
            mCount = 0;
            updateView();
        }


        // Observable.interval emits on RxJava's computation scheduler by default, so the tick only
        // moves mCount and leaves drawing to updateView. With three frames the shown index goes 0,
        // then 1, 2, 0, 1 at each tick.
        mDisposable = Observable.interval(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                if (mCount == mResId.length - 1) {
                    mCount = 0;
                } else {
                    mCount++;
                }
                updateView();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // An error ends playback like an explicit stop, back on the last frame.
                stop();
            }
        });


    }

    /**
     * 停止播放
     */
    public void stop() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (mResId == null) {
            return;
        }
        mCount = mResId.length - 1;
        updateView();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * 刷新ui
     */
    private void updateView() {
        if (mResId == null) {
            return;
        }
        // When a handler exists the image is set on the UI thread; the posted Runnable reads
        // mCount when it runs, not when posted.
        if (getHandler() != null) {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    setImageResource(mResId[mCount]);
                }
            });
        } else {
            setImageResource(mResId[mCount]);
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        // Nulled so a later paly does not call stop on this finished subscription.
        mDisposable = null;
    }
}
