/*
 * A two-thumb range slider that keeps each thumb as a pixel centre and turns it into a 0 to 100
 * percentage of mDistance, the usable track length. onMeasure fixes the track to the given width
 * and places both thumbs from the saved percentages. onTouchEvent hit-tests the press, moves
 * thumbs and calls invalidate. onDraw paints track and thumbs and reports both percentages to the
 * listener. The setProgress methods store a percentage, move a thumb and set isEdit, which
 * silences those reports until a later touch with a listener set.
 */
package com.ixsara.besthouse.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.example.zona.besthouse.R;

import java.math.BigDecimal;

/**
 * 描述：可拖动的seekbar
 */
public class SeekBarPressure extends View {

    private static final String TAG = "SeekBarPressure";

    // 接口监听
    private OnSeekBarChangeListener mBarChangeListener;

    // 背景
    private Drawable notScrollBarBg;
    private Drawable hasScrollBarBg;
    private Drawable mThumbLow;// 两边的游标
    private Drawable mThumbHigh;

    private int mScollBarWidth;// 拖动条的宽度
    private int mScollBarHeight;// 拖动条的高度

    /**
     * Thumb centres in pixels, ranging from mThumbWidth / 2 to mDistance + mThumbWidth / 2; the
     * half-width uses integer division, so a 41 px thumb gives 20.
     */
    private double mOffsetLow = 0;
    private double mOffsetHigh = 0;

    private int mThumbWidth;// 游标Thumb的宽
    private int mThumbHeight;// 游标Thumb的高

    /**
     * Set in onMeasure as the measured width minus the thumb width; it is 0 until the first
     * measure.
     */
    private int mDistance = 0;//　两个游标间的可移动距离
    private int mThumbMarginTop = 30;// 画游标的margin高度

    private static final int[] STATE_NORMAL = {};// 默认状态

    /**
     * Set on a touched thumb so its drawable can show a pressed look; STATE_NORMAL restores both
     * on up or cancel.
     */
    private static final int[] STATE_PRESSED = {
            android.R.attr.state_pressed, android.R.attr.state_window_focused,};// pressed状态

    //拖动点击状态
    private static final int CLICK_INVAILD = 0;// 点击无效
    private static final int CLICK_ON_LOW = 1;// 点击了低点游标
    private static final int CLICK_ON_HIGH = 2;// 点击了高点游标
    private static final int CLICK_IN_LOW_AREA = 3;
    private static final int CLICK_IN_HIGH_AREA = 4;
    private static final int CLICK_OUT_AREA = 5;
    /**
     * Holds the CLICK_* case hit by the last ACTION_DOWN; ACTION_MOVE drags only for CLICK_ON_LOW
     * and CLICK_ON_HIGH.
     */
    private int mFlag = 0;

    /**
     * Thumb positions as percentages; they outlast re-measures and carry values set before the
     * first measure.
     */
    private double defaultScreenLow = 0;
    private double defaultScreenHigh = 100;


    /**
     * Set by setProgressLow and setProgressHigh so onDraw stops calling onProgressChanged; only
     * ACTION_DOWN with a listener present clears it.
     */
    private boolean isEdit = false;  //是否是输入控制的

    //三个参数的构造
    public SeekBarPressure(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Log.e(TAG, "三个参数的构造");
        Resources resource = getResources();
        // The first drawable spans the whole track and the second only the stretch between the
        // thumbs; the track width read here is replaced by the measured width in onMeasure.
        notScrollBarBg = resource.getDrawable(R.drawable.seekbarpressure_bg_progress);
        hasScrollBarBg = resource.getDrawable(R.drawable.seekbarpressure_bg_normal);
        mThumbLow = resource.getDrawable(R.drawable.seekbarpressure_thumb);
        mThumbHigh = resource.getDrawable(R.drawable.seekbarpressure_thumb);

        // 设置两个Thumb的为默认状态
        mThumbLow.setState(STATE_NORMAL);
        mThumbHigh.setState(STATE_NORMAL);

        mScollBarWidth = notScrollBarBg.getIntrinsicWidth();
        mScollBarHeight = notScrollBarBg.getIntrinsicHeight();
        // Both thumbs come from the same resource, so the low thumb's size stands for both.
        mThumbWidth = mThumbLow.getIntrinsicWidth();
        mThumbHeight = mThumbLow.getIntrinsicHeight();
    }

    //一个参数的构造
    public SeekBarPressure(Context context) {
        this(context, null);
        Log.e(TAG, "一个参数的构造");
    }

    //两个参数的构造
    public SeekBarPressure(Context context, AttributeSet paramAttributeSet) {
        this(context, paramAttributeSet, 0);
        Log.e(TAG, "两个参数的构造");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.e(TAG, "执行测量");
        int width = measureWidth(widthMeasureSpec);
        measureHeight(heightMeasureSpec);
        // Skipped on the first measure, while mDistance is still 0, so percentages stored earlier
        // through setProgressLow and setProgressHigh are applied rather than recomputed.
        if (mDistance > 0) {
            defaultScreenLow = (mOffsetLow - mThumbWidth / 2) * 100.0 / mDistance;
            defaultScreenHigh = (mOffsetHigh - mThumbWidth / 2) * 100.0 / mDistance;
        }
        mScollBarWidth = width;
        mOffsetHigh = width - mThumbWidth / 2;
        mOffsetLow = mThumbWidth / 2;
        // With width 500 and a 40 px thumb, mDistance is 460, so a saved low of 50 % becomes 0.5 *
        // 460 + 20 = 250 px and a high of 100 % becomes 480 px.
        mDistance = width - mThumbWidth;// 限制游标滑动范围

        // 设置默认的拖动范围
        mOffsetLow = formatDouble(defaultScreenLow / 100 * mDistance) + mThumbWidth / 2;
        // Each measure pass puts the thumbs at defaultScreenLow/High, which are first taken
        // from the current thumb positions once a width is known.
        mOffsetHigh = formatDouble((defaultScreenHigh ) / 100 * mDistance) + mThumbWidth / 2;

        // The height is the thumb height plus its top margin plus 2 px, whatever the height spec
        // asks for.
        setMeasuredDimension(width, mThumbHeight + mThumbMarginTop + 2);
    }

    private int measureWidth(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // 宽度
        int width;
        if (specMode == MeasureSpec.EXACTLY) {
            // 精准模式，给多少就是多少
            width = specSize;
        } else {
            width = specSize;
        }
        return width;
    }

    private int measureHeight(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // 高度
        int height;
        // AT_MOST and UNSPECIFIED both give 100 px; only EXACTLY uses the spec size.
        if (specMode == MeasureSpec.AT_MOST) {
            // 默认情况
            height = 100;
        } else if (specMode == MeasureSpec.EXACTLY) {
            // 精准模式，给多少就是多少
            height = specSize;
        } else {
            height = 100;
        }
        return height;
    }


    /**
     * 保留2位小数
     */
    public static double formatDouble(double val) {
        // BigDecimal(double) takes the exact binary value and then rounds half up to two places,
        // so 123.456 becomes 123.46.
        BigDecimal bigDecimal = new BigDecimal(val);
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Log.e(TAG, "执行绘画");
        super.onDraw(canvas);
        int scollLeft = mThumbWidth / 2;
        // Centres the bar on the thumbs: margin 30, thumb height 40 and bar height 10 put the bar
        // from 45 to 55.
        int scollTop = mThumbMarginTop + mThumbHeight / 2 - mScollBarHeight / 2;// 上下居中显示
        int scollRight = mScollBarWidth - mThumbWidth / 2;
        int scollBottom = scollTop + mScollBarHeight;

        notScrollBarBg.setBounds(scollLeft, scollTop, scollRight, scollBottom);
        notScrollBarBg.draw(canvas); //背景

        // The highlighted stretch runs between the two thumb centres, so it shrinks to nothing
        // when they meet.
        hasScrollBarBg.setBounds((int) mOffsetLow, scollTop, (int) mOffsetHigh, scollBottom);
        hasScrollBarBg.draw(canvas);

        mThumbLow.setBounds(
                (int) (mOffsetLow - mThumbWidth / 2), mThumbMarginTop,
                (int) (mOffsetLow + mThumbWidth / 2), mThumbMarginTop + mThumbHeight);
        mThumbLow.draw(canvas);

        mThumbHigh.setBounds(
                (int) (mOffsetHigh - mThumbWidth / 2),
                mThumbMarginTop,
                (int) (mOffsetHigh + mThumbWidth / 2),
                mThumbMarginTop + mThumbHeight);
        mThumbHigh.draw(canvas);

        // Percentages from the thumb centres, rounded to two places; every redraw reports them, so
        // the listener fires repeatedly during a drag.
        double progressLow = formatDouble((mOffsetLow - mThumbWidth / 2) * 100.0 / mDistance);
        double progressHigh = formatDouble((mOffsetHigh - mThumbWidth / 2) * 100.0 / mDistance);
        Log.d(TAG, "onDraw-->mOffsetLow: " + mOffsetLow + "  mOffsetHigh: "
                + mOffsetHigh + "  progressLow: " + progressLow + "  progressHigh: "
                + progressHigh);
        if (mBarChangeListener != null && !isEdit) {
            mBarChangeListener.onProgressChanged(this, progressLow, progressHigh);// 连续变化返回值
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // onProgressBefore fires on every press, and isEdit is cleared only when a listener is
        // set.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {// 只拿取第一根手指
            if (mBarChangeListener != null) {
                mBarChangeListener.onProgressBefore();// 开始前返回值
                isEdit = false;
            }
            mFlag = getAreaFlag(event);// 获取按的位置对应点

            if (mFlag == CLICK_ON_LOW) {
                mThumbLow.setState(STATE_PRESSED);
            } else if (mFlag == CLICK_ON_HIGH) {
                mThumbHigh.setState(STATE_PRESSED);
            } else if (mFlag == CLICK_IN_LOW_AREA) {
                mThumbLow.setState(STATE_PRESSED);

                // A press on the track beside the low thumb jumps it to the touch x, clamped to
                // the track ends; later moves do not drag it, since only CLICK_ON_LOW and
                // CLICK_ON_HIGH are handled on ACTION_MOVE.
                if ((event.getX() < 0) || (event.getX() <= mThumbWidth / 2)) {
                    mOffsetLow = mThumbWidth / 2;
                } else if (event.getX() > mScollBarWidth - mThumbWidth / 2) {
                    mOffsetLow = mDistance + mThumbWidth / 2;
                } else {
                    mOffsetLow = formatDouble(event.getX());
                }
            } else if (mFlag == CLICK_IN_HIGH_AREA) {
                mThumbHigh.setState(STATE_PRESSED);

                // Only the right end is clamped here, because the high area starts past the
                // midpoint between the thumbs, which is never left of mThumbWidth / 2.
                if ((event.getX() >= mScollBarWidth - mThumbWidth / 2)) {
                    mOffsetHigh = mDistance + mThumbWidth / 2;
                } else {
                    mOffsetHigh = formatDouble(event.getX());
                }
            }

            refresh();

        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Dragging the low thumb past the high one pushes the high thumb along with it; at the
            // right end both sit at mDistance + mThumbWidth / 2.
            if (mFlag == CLICK_ON_LOW) {
                if ((event.getX() < 0) || (event.getX() <= mThumbWidth / 2)) {
                    mOffsetLow = mThumbWidth / 2;
                } else if (event.getX() >= mScollBarWidth - mThumbWidth / 2) {
                    mOffsetLow = mDistance + mThumbWidth / 2;
                    mOffsetHigh = mOffsetLow;
                } else {
                    mOffsetLow = formatDouble(event.getX());

                    if ((mOffsetHigh - mOffsetLow) <= 0) {
                        if (mOffsetLow <= mDistance + mThumbWidth / 2) {
                            mOffsetHigh = mOffsetLow;
                        } else {
                            mOffsetHigh = mDistance + mThumbWidth / 2;
                        }
                    }

                }
            } else if (mFlag == CLICK_ON_HIGH) {
                // Dragging the high thumb below the low one pulls the low thumb with it; at the
                // left end both rest at mThumbWidth / 2.
                if (event.getX() < mThumbWidth / 2) {
                    mOffsetHigh = mThumbWidth / 2;
                    mOffsetLow = mThumbWidth / 2;
                } else if (event.getX() > mScollBarWidth - mThumbWidth / 2) {
                    mOffsetHigh = mDistance + mThumbWidth / 2;
                } else {
                    mOffsetHigh = formatDouble(event.getX());

                    if ((mOffsetHigh - mOffsetLow) <= 0) {
                        if (mOffsetHigh >= mThumbWidth / 2) {
                            mOffsetLow = mOffsetHigh;
                        } else {
                            mOffsetLow = mThumbWidth / 2;
                        }
                    }
                }
            }

            refresh();
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // 清除Thumb的点击状态
            mThumbLow.setState(STATE_NORMAL);
            mThumbHigh.setState(STATE_NORMAL);
            // 停止拖动
            if (mBarChangeListener != null) {
                mBarChangeListener.onProgressAfter();// 停止拖动后返回值
            }

        }

        // Returning true for every event keeps the rest of the gesture coming to this view after
        // ACTION_DOWN.
        return true;
    }

    /**
     * Tests run in order, so overlapping thumbs resolve to the low one. With thumbs at 100 and 300
     * and a 40 px thumb, inside the thumb row x 80–120 is CLICK_ON_LOW, 280–320 CLICK_ON_HIGH,
     * 0–80 or 120–200 the low area, and 200–280 or 320 up to the bar width the high area. A y
     * outside the row gives CLICK_OUT_AREA.
     */
    public int getAreaFlag(MotionEvent event) {
        int top = mThumbMarginTop;
        int bottom = top + mThumbHeight;

        if ((event.getY() >= top) && (event.getY() <= bottom)
                && (event.getX() >= mOffsetLow - mThumbWidth / 2)
                && (event.getX() <= mOffsetLow + mThumbWidth / 2)) {
            return CLICK_ON_LOW;
        } else if ((event.getY() >= top) && (event.getY() <= bottom)
                && (event.getX() >= mOffsetHigh - mThumbWidth / 2)
                && (event.getX() <= mOffsetHigh + mThumbWidth / 2)) {
            return CLICK_ON_HIGH;
        } else if ((event.getY() >= top)
                && (event.getY() <= bottom)
                && (((event.getX() >= 0) && (event.getX() < mOffsetLow
                - mThumbWidth / 2)) || ((event.getX() > mOffsetLow
                + mThumbWidth / 2) && (event.getX() <= (mOffsetHigh + mOffsetLow) / 2)))) {
            // 在低滑块的范围内或者更偏向于低滑块
            return CLICK_IN_LOW_AREA;
        } else if ((event.getY() >= top)
                && (event.getY() <= bottom)
                && (((event.getX() > (mOffsetHigh + mOffsetLow) / 2) && (event
                .getX() < mOffsetHigh - mThumbWidth / 2)) || ((event
                .getX() > mOffsetHigh + mThumbWidth / 2) && (event.getX() <= mScollBarWidth)))) {
            // 在高滑块的范围内或者更偏向于高滑块
            return CLICK_IN_HIGH_AREA;
        } else if ((event.getX() >= 0) && (event.getX() <= mScollBarWidth)
                && (event.getY() >= top) && (event.getY() <= bottom)) {
            return CLICK_INVAILD;
        }
        return CLICK_OUT_AREA;
    }

    private void refresh() {
        // 刷新View
        invalidate();
    }


    /**
     * 设置下端拖动位置
     */
    public void setProgressLow(double progressLow) {
        // Takes a percentage from 0 to 100; before the first measure mDistance is 0, so the thumb
        // sits at the left edge until onMeasure applies the stored value.
        this.defaultScreenLow = progressLow;
        mOffsetLow = formatDouble(defaultScreenLow / 100 * mDistance) + mThumbWidth / 2;
        this.isEdit = true;
        refresh();
    }

    /**
     * 设置上端拖动位置
     */
    public void setProgressHigh(double progressHigh) {
        // Works like setProgressLow for the high thumb; no ordering against the low thumb is
        // applied here.
        this.defaultScreenHigh = progressHigh;
        mOffsetHigh = formatDouble((defaultScreenHigh )/ 100 * mDistance) + mThumbWidth / 2;
        this.isEdit = true;
        refresh();
    }

    /**
     * 自定义监听
     */
    public interface OnSeekBarChangeListener {

        /**
         * Called from onDraw with both percentages on each redraw while isEdit is false.
         */
        void onProgressChanged(SeekBarPressure seekBar, double progressLow,
                               double progressHigh);

        /**
         * Called on each ACTION_DOWN before hit-testing; onProgressAfter follows on ACTION_UP or
         * ACTION_CANCEL.
         */
        void onProgressBefore();

        void onProgressAfter();

    }

    public void setOnSeekBarChangeListener(
            OnSeekBarChangeListener mOnSeekBarChangeListener) {
        this.mBarChangeListener = mOnSeekBarChangeListener;
    }
}
