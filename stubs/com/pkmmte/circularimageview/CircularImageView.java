package com.pkmmte.circularimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Small replacement for the CircularImageView library: an ImageView whose image is clipped to a
 * circle, with a ring of border_width in border_color when border is set. The attributes are read
 * through R.styleable's CircularImageView indices.
 */
public class CircularImageView extends ImageView {
	private final boolean border;
	private final float borderWidth;
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path clip = new Path();

	public CircularImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Selector and shadow attributes are never read, unlike in the library, which draws both.
		TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CircularImageView, R.attr.circularImageViewStyle, 0);
		border = attributes.getBoolean(R.styleable.CircularImageView_border, false);
		borderWidth = border ? attributes.getDimension(R.styleable.CircularImageView_border_width, 0) : 0;
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(borderWidth);
		borderPaint.setColor(attributes.getColor(R.styleable.CircularImageView_border_color, Color.WHITE));
		attributes.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float radius = Math.min(getWidth(), getHeight()) / 2f;
		float centerX = getWidth() / 2f, centerY = getHeight() / 2f;
		clip.reset();
		clip.addCircle(centerX, centerY, radius - borderWidth, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(clip);
		super.onDraw(canvas);
		canvas.restore();
		if (border) {
			canvas.drawCircle(centerX, centerY, radius - borderWidth / 2f, borderPaint);
		}
	}
}
