/*
 * Shows a promotion card with a title, a description, an icon, and top and bottom backgrounds.
 * Each setter stores the raw string for its getter and applies it to the bound views right away.
 * Text colors go through Color.parseColor. A background value starting with "#" becomes a solid
 * color, and any other value is loaded as an image through Universal Image Loader.
 */
package com.syvazo.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.syvazo.dinnet.databinding.LayoutGiftViewBinding;
import com.iget.m5.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class GiftView extends LinearLayout {

  private LayoutGiftViewBinding mBinding;
  private String title;
  private String des;
  private String titleTextColor;
  private String desTextColor;
  private String topBg;
  private String bottomBg;
  private String icon;

  public GiftView(Context context) {
    this(context, null);
  }

  public GiftView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public GiftView(Context context, AttributeSet attrs, int defStyleAttr) {
    this(context, attrs, defStyleAttr, 0);
  }

  public GiftView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initView(context);
  }

  /**
   * Inflated without attaching and then added by hand. Both backgrounds start as solid colors
   * until setTopBg or setBottomBg replaces them.
   */
  private void initView(Context context) {
    mBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.layout_gift_view,
        this, false
    );
    addView(mBinding.getRoot());
    mBinding.cvTop.setScaleType(ImageView.ScaleType.CENTER_CROP);
    mBinding.cvTop.setImageDrawable(new ColorDrawable(Color.parseColor("#35C38A")));
    mBinding.cvBottom.setImageDrawable(new ColorDrawable(Color.parseColor("#FAFAFA")));
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
    mBinding.tvTitle.setText(title);
  }

  public String getDes() {
    return des;
  }

  public void setDes(String des) {
    this.des = des;
    mBinding.tvDes.setText(des);
  }

  public String getTitleTextColor() {
    return titleTextColor;
  }

  /**
   * If the color string cannot be parsed, or is null, the exception is caught and printed and the
   * text keeps its old color. The field still stores the string that was given.
   */
  public void setTitleTextColor(String titleTextColor) {
    this.titleTextColor = titleTextColor;
    try {
      mBinding.tvTitle.setTextColor(Color.parseColor(titleTextColor));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public String getDesTextColor() {
    return desTextColor;
  }

  public void setDesTextColor(String desTextColor) {
    this.desTextColor = desTextColor;
    try {
      mBinding.tvDes.setTextColor(Color.parseColor(desTextColor));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public String getTopBg() {
    return topBg;
  }

  /**
   * A null or empty value keeps the current background, but the field is still overwritten. A
   * value starting with "#" must be a color string that Color.parseColor accepts.
   */
  public void setTopBg(String topBg) {
    this.topBg = topBg;
    if (!TextUtils.isEmpty(topBg)) {
      if (topBg.startsWith("#")) {
        mBinding.cvTop.setImageDrawable(new ColorDrawable(Color.parseColor(topBg)));
      } else {
        ImageLoader.getInstance().displayImage(topBg, mBinding.cvTop);
      }
    }
  }

  public String getBottomBg() {
    return bottomBg;
  }

  /**
   * Follows the same rules as setTopBg, for the bottom background.
   */
  public void setBottomBg(String bottomBg) {
    this.bottomBg = bottomBg;
    if (!TextUtils.isEmpty(bottomBg)) {
      if (bottomBg.startsWith("#")) {
        mBinding.cvBottom.setImageDrawable(new ColorDrawable(Color.parseColor(bottomBg)));
      } else {
        ImageLoader.getInstance().displayImage(bottomBg, mBinding.cvBottom);
      }
    }
  }

  public String getIcon() {
    return icon;
  }

  /**
   * A null or empty value keeps the icon already shown.
   */
  public void setIcon(String icon) {
    this.icon = icon;
    if (!TextUtils.isEmpty(icon)) {
      ImageLoader.getInstance().displayImage(icon, mBinding.ivIcon);
    }
  }
}
