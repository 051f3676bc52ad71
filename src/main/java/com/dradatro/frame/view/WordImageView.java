/*
 * ImageView that draws its image first, then writes its content description centred on top: a dark
 * translucent outline with white fill over it. The text starts at 12sp and shrinks to fit the
 * width minus 4dp; with no description, only the image is drawn.
 */
package com.dradatro.frame.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 图片按钮：在图片上居中写出它的文字（contentDescription），占位图也能看出按钮的用途
 */
public class WordImageView extends ImageView {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public WordImageView(Context context) {
		super(context);
	}

	public WordImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		CharSequence word = getContentDescription();
		if (word == null || word.length() == 0) {
			return;
		}
		String text = word.toString();
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
		float room = getWidth() - 4 * getResources().getDisplayMetrics().density;
		if (paint.measureText(text) > room) {
			// Shrinks the size in proportion to the overflow. Example: at 36px, text 150px wide
			// with 100px of room becomes 24px.
			paint.setTextSize(paint.getTextSize() * room / paint.measureText(text));
		}
		// ascent is negative, so (height - ascent - descent) / 2 puts the middle of the glyphs on
		// the middle of the view.
		float y = (getHeight() - paint.ascent() - paint.descent()) / 2f;
		// The stroke pass is drawn first and the fill on top, so the outline frames the white
		// letters.
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3);
		paint.setColor(0xCC000000);
		canvas.drawText(text, getWidth() / 2f, y, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.WHITE);
		canvas.drawText(text, getWidth() / 2f, y, paint);
	}
}
