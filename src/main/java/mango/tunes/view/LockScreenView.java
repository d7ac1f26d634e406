/*
 * A lock screen drawn as one bitmap. initLayout inflates the unlock layout, picks a slider
 * background for the device's density and resolution ratio, and fills in the current time and
 * date. It then snapshots the layout into backgroundBitmap, starts LockScreenClockThread, and
 * registers this view with the UnLockActivity. onTouchEvent lets the user drag that bitmap
 * vertically; onDraw draws it at the finger, or at rest 320 pixels above the screen bottom.
 * Dragging to within unlockDistance of the bottom edge finishes the activity. The context must be
 * an UnLockActivity.
 */
package mango.tunes.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import mango.tunes.R;
import mango.tunes.activities.UnLockActivity;
import mango.tunes.app.MangoApplication;

import unnamed.LockScreenClockThread;
import unnamed.LockScreenTouchListener;

@SuppressLint( "SimpleDateFormat" )
public class LockScreenView extends View {
	private float downY, touchY;
	public Handler m_handler;
	private UnLockActivity activity;
	/**
	 * grabbed is set on each press that starts in the grab zone; dragging is true only between a
	 * valid move and release and picks the draw position.
	 */
	private boolean grabbed, dragging = false;
	private Bitmap backgroundBitmap;
	private LinearLayout lockLayout;
	private int screenWidth = 0, screenHeight = 0;
	/**
	 * One tenth of the screen width in pixels; a 480 pixel wide screen gives 48.
	 */
	private double unlockDistance = 0;
	private boolean cacheEnabled = false;
	/**
	 * Cleared by CancelTimer and read through isTimerRunning.
	 */
	private boolean timerRunning = true;

	public static LinearLayout getLockLayout( LockScreenView lockScreenView ) {
	    return lockScreenView.lockLayout;
    }

	public LockScreenView( Context context, AttributeSet attrs ) {
		super( context, attrs );
		activity = (UnLockActivity) context;
		cacheEnabled = true;
		initLayout( context );
	}

	public static void setCacheEnabled( LockScreenView lockScreenView, boolean enabled ) {
		lockScreenView.cacheEnabled = enabled;
	}
	
	public static boolean isTimerRunning( LockScreenView lockScreenView ) {
		return lockScreenView.timerRunning;
	}
	
	public void CancelTimer() {
		this.timerRunning = false;
	}

	public LockScreenView( Context context ) {
		super( context );
		activity = (UnLockActivity) context;
		initLayout( context );
	}

	private void initLayout( Context context ) {
		// A Handler made with no arguments binds to the looper of the thread that builds the view.
		m_handler = new Handler();

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService( Context.LAYOUT_INFLATER_SERVICE );

		lockLayout = (LinearLayout) inflater.inflate( R.layout.unlock, null );
		HorizontalScrollView scrollView = (HorizontalScrollView) lockLayout
				.findViewById( R.id.lockScroller );
		scrollView.setOnTouchListener( new LockScreenTouchListener( this ) );
		
		LoadLockView();

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"dd MMM yyyy" );
		Time now = new Time( Time.getCurrentTimezone() );
		now.setToNow();

		TextView time = (TextView) lockLayout.findViewById( R.id.lock_time );
		// Hour without a leading zero, then two-digit minutes.
		time.setText( now.format( "%k:%M" ) );

		TextView date = (TextView) lockLayout.findViewById( R.id.lock_date );
		date.setText( simpleDateFormat.format( new Date() ) );
		
		Display display = activity.getWindowManager().getDefaultDisplay();
		
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		
		unlockDistance = ((double)screenWidth / 1000.0) * 100;
		
		// Set again here so the one-argument constructor, which leaves it false, still gets a
		// snapshot.
		cacheEnabled = true;
		// The snapshot is taken after the time and date are filled in, so the bitmap shows them.
		// onDraw and the press check both need backgroundBitmap set.
		ConvertViewToBitmap(lockLayout); 

		invalidate();
		new LockScreenClockThread( this, now, time ).start();
		
		activity.SetUnlockView( this );
	}

	@Override
	public boolean onTouchEvent( android.view.MotionEvent event ) {
		super.onTouchEvent( event );
		touchY = (int) event.getY();
		int action = event.getAction();

		if ( action == MotionEvent.ACTION_DOWN ) {
			// On a 800 pixel screen with a 280 pixel bitmap, a press counts as grabbed at y 595 or
			// above, which is the bitmap's top plus a 75 pixel margin.
			grabbed = touchY <= ( screenHeight - backgroundBitmap
					.getHeight() ) + 75;
			downY = touchY;
		}

		// A move drags only if the press started within the bottom bitmap-height of the screen and
		// the finger is not above that band. With the numbers above, the press must fall between
		// 520 and 595.
		if ( action == MotionEvent.ACTION_MOVE && backgroundBitmap != null
				&& grabbed
				&& ( screenHeight - downY ) <= backgroundBitmap.getHeight()
				&& touchY >= screenHeight - backgroundBitmap.getHeight() ) {
			dragging = true;			
			invalidate();
			// With unlockDistance 48 on an 800 pixel screen, reaching y 752 finishes the activity.
			if( touchY >= screenHeight - unlockDistance ) {
				activity.finish();
			}
		}

		if ( action == MotionEvent.ACTION_UP ) {
			downY = touchY;
			dragging = false;
			invalidate();
		}

		// Always returning true keeps move and release events coming for the whole gesture.
		return true;
	}

	public Bitmap ConvertViewToBitmap( View v ) {
	
		if( cacheEnabled ) {
			if ( v != null ) {
				v.setDrawingCacheEnabled( true );
				v.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					      MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)); 
				// The snapshot is always laid out at a fixed 480 by 280 pixels, whatever the
				// screen size.
				v.layout(0, 0, 480, 280);
				v.buildDrawingCache( true );
				Bitmap b = v.getDrawingCache();
				// A null drawing cache ends the lock screen. Otherwise a bitmap is made from the
				// cache before the cache is switched off.
				if(b!=null)
					backgroundBitmap = Bitmap.createBitmap( b );
				else
					activity.finish();

				v.setDrawingCacheEnabled( false );
			}
		}
		// With caching off or a null view, the earlier bitmap, possibly null, is returned.
		return backgroundBitmap;
	}

	public Bitmap getBitmapFromView( View view ) {
		// Draws the view into a fixed 480 by 200 bitmap, background first, then the view's
		// content.
		Bitmap returnedBitmap = Bitmap.createBitmap( 480,200 , Bitmap.Config.ARGB_8888 );
		Canvas canvas = new Canvas( returnedBitmap );

		Drawable bgDrawable = view.getBackground();
		if ( bgDrawable != null )
			bgDrawable.draw( canvas );

		view.layout( 0, 0, 480, 250 );
		view.draw( canvas );

		return returnedBitmap;
	}

	@Override
	public void onDraw( Canvas canvas ) {
		super.onDraw( canvas );

		if ( dragging ) {
			// While dragging, the bitmap's top sits 75 pixels above the finger, the same margin
			// used for grabbing.
			canvas.drawBitmap( backgroundBitmap, 0, (int) touchY - 75, null );
		} else {
			canvas.drawBitmap( backgroundBitmap, 0, screenHeight - 320,
					null );
		}
	}
	
	protected void LoadLockView() {
		// Density d and resolution ratio r pick the slider image. Unmatched ratio values leave the
		// background unchanged, and an unmatched density falls back to the high gradient.
		MangoApplication g = (MangoApplication) activity.getApplication();
		
		int d = g.DeviceDensity();
		int r = g.DeviceResolutionRatio();
		
		ImageView b = (ImageView) lockLayout.findViewById( R.id.image );
		
		if( b != null ) {
			switch ( d ) {
				case 1:
					switch (r) {
						case 1:
							b.setBackgroundResource( R.drawable.unlock_gradient_low);	
							break;				
						case 2:
							b.setBackgroundResource( R.drawable.unlock_gradient_low_long);
							break;
						default:
							break;
					}
					break;
					
				case 2:
					switch (r) {					
						case 3:
							b.setBackgroundResource( R.drawable.unlock_gradient_low);
							break;
							
						default:
							break;
					}
					break;
					
				case 3:
					switch (r) {
						case 4:
							b.setBackgroundResource( R.drawable.unlock_gradient_low);
							break;
							
						case 5:
							b.setBackgroundResource( R.drawable.unlock_gradient_medium);
							break;
							
						case 6:
							b.setBackgroundResource( R.drawable.unlock_gradient_high);
							break;
							
						case 7:
							b.setBackgroundResource( R.drawable.unlock_gradient_hd);
							break;
							
						default:
							break;
					}
					break;
					
				case 4:
					switch (r) {
						case 8:
							b.setBackgroundResource( R.drawable.lock_slider720x1280 );
							break;
	
						case 9:
							b.setBackgroundResource( R.drawable.lock_slider800x1280 );
							break;
	
						case 10:
							b.setBackgroundResource( R.drawable.unlock_gradient_hd);
							break;
	
						default:
							break;
					}
					break;
					
				default:
					b.setBackgroundResource( R.drawable.unlock_gradient_high);
					break;
		
			}	
		}	
	}
}
