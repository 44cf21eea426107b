/*
 * Binds one function tile in the main panel: an icon, a name and a root layout whose background
 * color, enabled state, visibility and click handler the adapter sets. setNormalData fills the
 * icon, name and color in one call, while the other setters change the root or hide the content
 * independently. The three views are public, so the adapter can also reach them directly.
 */
package com.syvazo.model.panel;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.iget.m5.R;

/**
 * 功能布局的ViewHolder。
 */
public class MainPanelFunctionItemViewHolder extends RecyclerView.ViewHolder {
    private final String TAG = MainPanelFunctionItemViewHolder.class.getSimpleName();

    public LinearLayout mLlFunctionRoot;//一个功能的根视图
    public ImageView mIvFunctionIcon;//功能的资源图标
    public TextView mTvFunctionName;//功能的名称

    public MainPanelFunctionItemViewHolder(View itemView) {
        super(itemView);
        mIvFunctionIcon = itemView.findViewById(R.id.iv_function_icon);
        mTvFunctionName = itemView.findViewById(R.id.tv_function_name);
        mLlFunctionRoot = itemView.findViewById(R.id.ll_function_root);
    }

    /**
     * 设置点击事件是否可以点击
     *
     * @param isEnable 是否可以点击
     */
    public void setRootViewEnable(boolean isEnable) {
        DDLog.d(TAG, "setRootViewEnable, enable: " + isEnable);
        mLlFunctionRoot.setEnabled(isEnable);
        // Disabling also dims the whole tile to half opacity; enabling brings it back to 1.0.
        mLlFunctionRoot.setAlpha(isEnable ? 1.0f : 0.5f);
    }

    /**
     * 设置点击事件
     *
     * @param onClickListener
     */
    public void setRootViewClickListener(View.OnClickListener onClickListener) {
        mLlFunctionRoot.setOnClickListener(onClickListener);
    }

    public void setViewDataEmpty(boolean isEmpty) {
        if (isEmpty) {
            // INVISIBLE hides the icon and name but keeps their space, so an empty tile keeps the
            // same size as a filled one.
            mIvFunctionIcon.setVisibility(View.INVISIBLE);
            mTvFunctionName.setVisibility(View.INVISIBLE);
        } else {
            mIvFunctionIcon.setVisibility(View.VISIBLE);
            mTvFunctionName.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 设置当前功能的背景色
     *
     * @param bgColor
     */
    public void setBackgroundColor(int bgColor) {
        // 获取背景图
        Drawable background = mLlFunctionRoot.getBackground().mutate();

        // 转换为GradientDrawable类型
        GradientDrawable bgDrawable = (GradientDrawable) background;

        // 设置颜色
        bgDrawable.setColor(bgColor);
    }

    /**
     * 设置功能UI相关的数据
     *
     * @param name            功能的名称
     * @param iconResId       图标资源id
     * @param backgroundColor 背景色
     */
    public void setNormalData(String name, int iconResId, int backgroundColor) {
        // The color goes through setBackgroundColor, which calls mutate() on the root background
        // before recolouring so other views sharing that drawable keep their color; the background
        // must be a GradientDrawable or the cast throws. A null or empty name is passed to Local.s
        // as an empty string.
        setBackgroundColor(backgroundColor);
        mIvFunctionIcon.setImageResource(iconResId);//功能的图标UI
        mTvFunctionName.setText(Local.s(TextUtils.isEmpty(name) ? "" : name));//功能的名称
    }

    /**
     * 设置整个功能布局是否显示，但占位了
     *
     * @param isVisible
     */
    public void setRootViewVisible(boolean isVisible) {
        // INVISIBLE rather than GONE keeps the tile's space in the layout, so neighbouring tiles
        // do not shift.
        mLlFunctionRoot.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

}
