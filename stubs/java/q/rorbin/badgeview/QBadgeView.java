// Stand-in for QBadgeView (q.rorbin:badgeview QBadgeView), not served: a number badge drawn over
// the top-right corner of the bound target (in the target's overlay), moved in by the gravity
// offset. 0 hides it, numbers above 99 show as "99+".
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;

public class QBadgeView extends View implements Badge {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private View mTarget;
    private int mBadgeNumber;
    private int mBackgroundColor = 0xFFE84E40;
    private float mOffsetX, mOffsetY;

    /** Draws the badge; its bounds follow the target's size. */
    private final Drawable mBadge = new Drawable() {
        @Override
        public void draw(Canvas canvas) {
            if (mBadgeNumber == 0) return;
            // A negative number draws its digits here, while the library shows a plain dot for it.
            String text = mBadgeNumber > 99 ? "99+" : String.valueOf(mBadgeNumber);
            mPaint.setTextSize(10 * mDensity);
            float radius = Math.max(8 * mDensity, mPaint.measureText(text) / 2 + 4 * mDensity);
            float cx = getBounds().right - mOffsetX - radius;
            float cy = getBounds().top + mOffsetY + radius;
            mPaint.setColor(mBackgroundColor);
            canvas.drawCircle(cx, cy, radius, mPaint);
            mPaint.setColor(Color.WHITE);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, cx, cy - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    };

    public QBadgeView(Context context) {
        super(context);
        mDensity = getResources().getDisplayMetrics().density;
    }

    @Override
    public Badge bindTarget(View target) {
        if (mTarget == target) return this;
        // The library wraps the target in a new container inside its parent; this stub leaves the
        // layout as it is.
        if (mTarget != null) mTarget.getOverlay().remove(mBadge);
        mTarget = target;
        if (target != null) {
            mBadge.setBounds(0, 0, target.getWidth(), target.getHeight());
            target.getOverlay().add(mBadge);
            target.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                    if (v == mTarget) mBadge.setBounds(0, 0, r - l, b - t);
                }
            });
        }
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        mBackgroundColor = color;
        mBadge.invalidateSelf();
        if (mTarget != null) mTarget.invalidate();
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        mBadgeNumber = badgeNum;
        if (mTarget != null) mTarget.invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        mOffsetX = isDpValue ? offsetX * mDensity : offsetX;
        mOffsetY = isDpValue ? offsetY * mDensity : offsetY;
        if (mTarget != null) mTarget.invalidate();
        return this;
    }

    @Override
    public void hide(boolean animate) {
        // Ignores animate and hides at once, whereas the library animates the hide when it is
        // true.
        setBadgeNumber(0);
    }
}
