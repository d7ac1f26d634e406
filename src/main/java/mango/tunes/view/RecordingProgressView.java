/*
 * Draws a pie-slice arc from public start and sweep angle fields. goToStart and goToEnd set these
 * fields, and onDraw builds a new shape from them on every draw.
 */
package mango.tunes.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.ArcShape;
import android.view.View;

public class RecordingProgressView extends View {

	//angle at which we start sweeping
	public final int initStartAngle = 65467;
	//how much we sweep
	public final int initSweepAngle = 322;
	public int startAngle = initStartAngle;
	public int stopAngle = 250;
	public int sweepAngle = initSweepAngle;
	/**
	 * Computed once in the constructor from stopAngle, so later changes to stopAngle leave it
	 * unchanged.
	 */
	public int degreesToSpan;
	
	public ShapeDrawable pie;
	
	public int width = 100, height = 100;

	public RecordingProgressView(Context context) {
		super(context);
		setFocusable(true);
		degreesToSpan = stopAngle + 69;
		pie = new ShapeDrawable(new ArcShape(startAngle,sweepAngle));
	}
	
	public void goToEnd(boolean invalidate) {
		startAngle = stopAngle;
		// A zero sweep draws an empty arc.
		sweepAngle = 0;
		if (invalidate) invalidate();
	}
	
	public void goToStart(boolean invalidate) {
		startAngle = initStartAngle;
		sweepAngle = initSweepAngle;
		if (invalidate) invalidate();
	}
  
	@Override
	protected void onDraw(Canvas canvas) {
		pie.setShape(new ArcShape(startAngle,sweepAngle));
		// Uses the width and height fields, 100 by 100 unless changed, not the view's measured
		// size.
		pie.setBounds(0, 0, width, height);
		pie.draw(canvas);		
	}

	
}
