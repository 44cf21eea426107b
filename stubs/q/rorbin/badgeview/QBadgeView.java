/*
 * Stand-in for QBadgeView (not the real one; the library is not served): a badge drawn over a
 * target view. bindTarget puts the target and the badge (of the target's size) in one frame in the
 * target's place; setBadgeNumber(n) shows n (a plain dot for -1, nothing for 0), hide(...) hides it.
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class QBadgeView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int backgroundColor = Color.RED;
    private int gravity = Gravity.END | Gravity.TOP;
    private float offsetX;
    private float offsetY;
    private int number;

    public QBadgeView(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
        setVisibility(GONE);
    }

    public QBadgeView bindTarget(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout frame = new FrameLayout(getContext());
            frame.setId(View.NO_ID);
            parent.addView(frame, index, lp);
            frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            frame.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return this;
    }

    public QBadgeView setBadgeBackgroundColor(int color) {
        backgroundColor = color;
        invalidate();
        return this;
    }

    public QBadgeView setBadgeGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
        return this;
    }

    public QBadgeView setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        float d = isDpValue ? getResources().getDisplayMetrics().density : 1f;
        this.offsetX = offsetX * d;
        this.offsetY = offsetY * d;
        invalidate();
        return this;
    }

    public QBadgeView setBadgeNumber(int number) {
        this.number = number;
        setVisibility(number == 0 ? GONE : VISIBLE);
        invalidate();
        return this;
    }

    public int getBadgeNumber() {
        return number;
    }

    public void hide(boolean animate) {
        // The animate flag is ignored and the badge just disappears, unlike the library, which can
        // play a hide animation.
        setBadgeNumber(0);
    }

    /** As big as the target it is drawn over (its frame takes the target's size). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View target = getParent() == null ? null : ((ViewGroup) getParent()).getChildAt(0);
        if (target == null || target == this) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(target.getMeasuredWidth(), target.getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (number == 0) {
            return;
        }
        float d = getResources().getDisplayMetrics().density;
        // The badge is always a circle of fixed radius, so "99+" is not fitted to it, while the
        // library stretches the badge to hold longer text.
        float radius = (number < 0 ? 4 : 8) * d;
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        float cx = horizontal == Gravity.LEFT ? offsetX + radius : getWidth() - offsetX - radius;
        float cy = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM ? getHeight() - offsetY - radius : offsetY + radius;
        paint.setColor(backgroundColor);
        canvas.drawCircle(cx, cy, radius, paint);
        if (number > 0) {
            paint.setColor(Color.WHITE);
            paint.setTextSize(10 * d);
            canvas.drawText(number > 99 ? "99+" : String.valueOf(number), cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }
}
