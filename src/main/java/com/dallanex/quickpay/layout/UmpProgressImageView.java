/*
 * Builds and controls a spinning progress image. getCardBinProgressBar creates the image and its
 * rotation, keeping both in fields. showCardBinPg and hideCardBinPg then start or stop it. Show
 * and hide do nothing until getCardBinProgressBar has been called.
 */
package com.dallanex.quickpay.layout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.dallanex.quickpay.util.LogUtil2;
import com.dallanex.quickpay.util.ResourceUtil;

public class UmpProgressImageView
{
  private RotateAnimation animation_rotate;
  private ImageView cardBinProgressBar;
  private Context context;

  public UmpProgressImageView(Context paramContext)
  {
    this.context = paramContext;
  }

  public ImageView getCardBinProgressBar()
  {
    // The pivot is the view's centre (relative to self, 0.5 on both axes). 7200 degrees over 20000
    // ms is 20 turns in 20 s, one turn per second, repeated without end at linear speed.
    this.animation_rotate = new RotateAnimation(0.0F, 7200.0F, 1, 0.5F, 1, 0.5F);
    this.animation_rotate.setStartOffset(0L);
    this.animation_rotate.setDuration(20000L);
    this.animation_rotate.setRepeatCount(-1);
    LinearInterpolator localLinearInterpolator = new LinearInterpolator();
    this.animation_rotate.setInterpolator(localLinearInterpolator);
    this.animation_rotate.setRepeatMode(1);
    // Each call builds a new image and animation and replaces the fields, so show and hide act on
    // the latest one only.
    Drawable localDrawable = this.context.getResources().getDrawable(ResourceUtil.getDrawableId(this.context, "ump_main_progressbar"));
    ImageView localImageView = new ImageView(this.context);
    localImageView.setImageDrawable(localDrawable);
    localImageView.setAnimation(this.animation_rotate);
    this.cardBinProgressBar = localImageView;
    return localImageView;
  }

  public void hideCardBinPg()
  {
    // isShown also requires every ancestor to be visible, so a bar inside a hidden parent is left
    // as it is.
    if ((this.cardBinProgressBar != null) && (this.cardBinProgressBar.isShown()))
    {
      this.cardBinProgressBar.clearAnimation();
      this.cardBinProgressBar.setVisibility(8);
    }
  }

  public void showCardBinPg()
  {
    if ((this.cardBinProgressBar != null) && (!this.cardBinProgressBar.isShown()))
    {
      LogUtil2.debugMessage("播放动画");
      this.cardBinProgressBar.setVisibility(0);
      // The animation is attached again because hideCardBinPg cleared it.
      this.cardBinProgressBar.setAnimation(this.animation_rotate);
      this.animation_rotate.startNow();
    }
  }
}
