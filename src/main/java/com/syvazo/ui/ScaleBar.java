/*
 * Custom view that draws a horizontal row of equal square image boxes, one per ScaleBarItem, with
 * a name label under each box and line segments joining neighbouring boxes. cal() turns the
 * measured size and padding into one destination Rect per item, and onMeasure reruns it on every
 * layout pass. onDraw paints boxes, labels and lines from those rects, picking bitmaps and paints
 * by comparing each position with selectIndex. A touch inside a box selects it, redraws and
 * reports the position to the OnIndexChangeListener.
 */
package com.syvazo.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.syvazo.util.DensityUtils;
import com.iget.m5.R;

import java.util.ArrayList;
import java.util.List;

public class ScaleBar extends View {
    private List<ScaleBarItem> mData = new ArrayList<ScaleBarItem>();
    /**
     * Source rectangle for drawBitmap: the top-left checkBoxWidth square of each bitmap is what
     * gets drawn into the item's rect.
     */
    private Rect mCheckBoxRect;
    /**
     * One box rect per item, in mData order; cal() rebuilds it, and drawing and touch hit-testing
     * both read it.
     */
    private List<Rect> mDataRect = new ArrayList<Rect>();
    private Paint paint;
    private Paint mUnSelectTextPaint;
    private Paint mSelectTextPaint;
    private Paint mLinePaint;
    /**
     * Brand-coloured paint for segments left of the selected box; mLinePaint draws the rest.
     */
    private Paint mLightLintPaint;
    private Context context;
    private int startIndex = 0, selectIndex = 0;

    /**
     * Baseline y of every label: top padding plus 20 dp for the box plus a 15 dp gap, so text sits
     * below the boxes.
     */
    private int textTopPadding;
    private int checkBoxWidth;
    private int spacing;

    public interface OnIndexChangeListener {
        void onIndexChangeed(int index);
    }

    private OnIndexChangeListener onIndexChangeListener;

    public ScaleBar(Context context) {
        super(context);
        init(context);
    }

    public ScaleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
        mUnSelectTextPaint = new Paint();
        mUnSelectTextPaint.setTextSize(DensityUtils.dp2px(context, 13));
        mUnSelectTextPaint.setColor(context.getResources().getColor(R.color.color_white_02));
        mUnSelectTextPaint.setTextAlign(Paint.Align.LEFT);
        mSelectTextPaint = new Paint();
        mSelectTextPaint.setTextSize(DensityUtils.dp2px(context, 13));
        mSelectTextPaint.setColor(context.getResources().getColor(R.color.color_white_01));
        mSelectTextPaint.setTextAlign(Paint.Align.LEFT);

        mLinePaint = new Paint();
        mLinePaint.setStrokeWidth(2);
        mLinePaint.setColor(context.getResources().getColor(R.color.color_white_03));

        mLightLintPaint = new Paint();
        mLightLintPaint.setStrokeWidth(2);
        mLightLintPaint.setColor(context.getResources().getColor(R.color.color_brand_primary));

    }

    public List<ScaleBarItem> getData() {

        return mData;
    }

    /**
     * The list is kept as given, not copied. cal() reads the current measured size, which is 0
     * before the first measure pass; onMeasure recomputes the rects then.
     */
    public void setData(List<ScaleBarItem> data) {
        mData = data;
        cal();
        invalidate();
    }

    private void cal() {

        int mPaddingLeft = getPaddingLeft();
        int mPaddingRight = getPaddingRight();
        int mPaddingTop = getPaddingTop();
        int mPaddingBottom = getPaddingBottom();

        int width = getMeasuredWidth() - mPaddingLeft - mPaddingRight;
        int height = getMeasuredHeight() - mPaddingTop - mPaddingBottom;
        textTopPadding = DensityUtils.dp2px(context, 20) + mPaddingTop + DensityUtils.dp2px(context, 15);
        checkBoxWidth = DensityUtils.dp2px(context, 20);
        // Spreads the boxes so the first touches the left padding and the last touches the right
        // padding: width 300 px and four 60 px boxes give (300 - 240) / 3 = 20, lefts 0, 80, 160,
        // 240 and a last right edge of 300. One item gives spacing 0, and an empty list builds no
        // rects.
        spacing = mData.size() > 1 ? (width - mData.size() * checkBoxWidth) / (mData.size() - 1) : 0;
        mDataRect.clear();
        mCheckBoxRect = new Rect(0, 0, checkBoxWidth, checkBoxWidth);

        for (int i = 0; i < mData.size(); i++) {

            Rect rect = new Rect(mPaddingLeft + i * (checkBoxWidth + spacing), mPaddingTop, mPaddingLeft + i * (checkBoxWidth + spacing) + checkBoxWidth, mPaddingTop + checkBoxWidth);
            mDataRect.add(rect);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        // Fallback for AT_MOST dimensions: 20 dp wide per item and 111 dp tall, never below the
        // suggested minimum.
        int defaultW = mData.size() * DensityUtils.dp2px(context, 20);
        int defaultH = DensityUtils.dp2px(context, 111);

        int wSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int hSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int minwSpecSize = Math.max(defaultW, getSuggestedMinimumWidth());
        int minhSpecSize = Math.max(defaultH, getSuggestedMinimumHeight());

        // An UNSPECIFIED dimension reaches a branch only when the other is AT_MOST. With no
        // AT_MOST and not both EXACTLY, the size from super.onMeasure stands.
        if (wSpecMode == MeasureSpec.AT_MOST && hSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(minwSpecSize, minhSpecSize);
        } else if (wSpecMode == MeasureSpec.EXACTLY && hSpecMode == MeasureSpec.EXACTLY) {
            setMeasuredDimension(wSpecSize, hSpecSize);
        } else if (wSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(minwSpecSize, hSpecSize);
        } else if (hSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(wSpecSize, minhSpecSize);
        }
        // Rebuilds the box rects from the size just set, so layout changes move the boxes.
        cal();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCheckBox(canvas);
        drawText(canvas);
        drawLine(canvas);


    }

    private void drawCheckBox(Canvas canvas) {
        for (int i = 0; i < mData.size(); i++) {
            canvas.drawBitmap(i == selectIndex ? mData.get(i).getSelectImage() : mData.get(i).getUnSelectImage(), mCheckBoxRect, mDataRect.get(i), paint);
        }
    }

    private void drawText(Canvas canvas) {
        Rect bounds = new Rect();
        for (int i = 0; i < mData.size(); i++) {
            if (i == selectIndex) {

                mSelectTextPaint.getTextBounds(mData.get(i).getName(), 0, mData.get(i).getName().length(), bounds);
                // Centres the label under its box, then shifts it 5 px left: a 100 px label over a
                // 60 px box at left 80 starts at 80 - (20 + 5) = 55.
                canvas.drawText(mData.get(i).getName(), mDataRect.get(i).left - ((bounds.width() - checkBoxWidth) / 2 + 5), textTopPadding, mSelectTextPaint);
            } else {
                mUnSelectTextPaint.getTextBounds(mData.get(i).getName(), 0, mData.get(i).getName().length(), bounds);
                canvas.drawText(mData.get(i).getName(), mDataRect.get(i).left - ((bounds.width() - checkBoxWidth) / 2 + 5), textTopPadding, mUnSelectTextPaint);
            }
        }
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    private void drawLine(Canvas canvas) {
        for (int i = 0; i < mData.size(); i++) {
            // Stops before the last item, because each segment runs from box i to box i + 1,
            // starting 10 px past its right edge and ending 14 px before the next box, at
            // mid-height.
            if (i >= mData.size() - 1) {
                return;
            }
            // With selectIndex 2, the segments 0-1 and 1-2 use the brand paint.
            if (i < selectIndex) {
                canvas.drawLine(mDataRect.get(i).left + checkBoxWidth + 10, mDataRect.get(i).top + checkBoxWidth / 2, mDataRect.get(i + 1).left - 14, mDataRect.get(i + 1).top + checkBoxWidth / 2, mLightLintPaint);
            } else {
                canvas.drawLine(mDataRect.get(i).left + checkBoxWidth + 10, mDataRect.get(i).top + checkBoxWidth / 2, mDataRect.get(i + 1).left - 14, mDataRect.get(i + 1).top + checkBoxWidth / 2, mLinePaint);
            }

        }

    }

    public int getSelectIndex() {
        return selectIndex;
    }

    /**
     * No range check: an index outside the list matches no box, so all boxes and labels draw
     * unselected.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        invalidate();
    }

    public void setOnIndexChangeListener(OnIndexChangeListener onIndexChangeListener) {
        this.onIndexChangeListener = onIndexChangeListener;
    }

    /**
     * Data for one box. drawText and drawCheckBox call getName().length() and draw both bitmaps,
     * so name and bitmaps must be set.
     */
    public static class ScaleBarItem {

        private int index;
        private String name;
        private Bitmap unSelectImage;
        private Bitmap selectImage;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Bitmap getUnSelectImage() {
            return unSelectImage;
        }

        public void setUnSelectImage(Bitmap unSelectImage) {
            this.unSelectImage = unSelectImage;
        }

        public Bitmap getSelectImage() {
            return selectImage;
        }

        public void setSelectImage(Bitmap selectImage) {
            this.selectImage = selectImage;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        // Only a touch inside a box counts, not one on its label. Every event of the gesture is
        // tested, so dragging across boxes selects each in turn, and the listener fires even when
        // the box was already selected.
        for (int i = 0; i < mDataRect.size(); i++) {
            if (mDataRect.get(i).contains(x, y)) {
                setSelectIndex(i);
                if (null != onIndexChangeListener) {
                    onIndexChangeListener.onIndexChangeed(i);
                }
                break;
            }
        }

        // Always consumes the event, so the view keeps receiving the rest of the gesture.
        return true;
    }
}
