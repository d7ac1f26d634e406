package unnamed;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.mobclix.android.sdk.MobclixCreative;

/**
* An animation that rotates the view on the Y axis between two specified
* angles. This animation also adds a translation on the Z axis (depth) to
* improve the effect.
*/
public class Flip3DAnimation extends Animation {
	private final float fromDegrees;
	private final float toDegrees;
	private final float pivotX;
	private final float pivotY;
	private final float depth;
	private final boolean reverse;
	private Camera camera;
	final MobclixCreative owner;
	
	/**
	 * Creates a new 3D flip animation between the given degrees of rotation, center point, and depth
	 * 
	 * @param view the creative that owns this animation
	 * @param fromDegrees the degree at which the view should start
	 * @param toDegrees the degree at which the view should end
	 * @param centerX the x coordinate of the center of the animation
	 * @param centerY the y coordinate of the center of the animation
	 * @param depth the depth of the animation
	 * @param reverse if true the Z translation grows over time, otherwise it shrinks
	 */
	public Flip3DAnimation(MobclixCreative view, float fromDegrees, float toDegrees,
			float centerX, float centerY, float depth, boolean reverse) {
		owner = view;
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.pivotX = centerX;
		this.pivotY = centerY;
		this.depth = depth;
		this.reverse = reverse;
	}
	
	/**
	 * Initializes the camera with which the animation will be executed
	 */
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		// The camera is created here, so applyTransformation relies on initialize having run
		// first.
		camera = new Camera();
	}
	
	/**
	 * The actual transformation from the animation, which takes a matrix and rotates it through space
	 */
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		final float fromDegrees = this.fromDegrees;
		// Linear between the two angles. From -90 to 0 at interpolatedTime 0.5 gives -45.
		float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
		final float pivotX = this.pivotX;
		final float pivotY = this.pivotY;
		final Camera camera = this.camera;
		final Matrix matrix = t.getMatrix();
		// save and restore keep translate and rotate from building up across frames on the reused
		// camera.
		camera.save();
		if(reverse) {
			// With reverse, Z goes from 0 to depth, otherwise from depth to 0. A depth of 0, as
			// SliderAd passes, adds no translation.
			camera.translate(0, 0, depth * interpolatedTime);
		} else {
			camera.translate(0, 0, depth * (1 - interpolatedTime));
		}
		camera.rotateY(degrees);
		camera.getMatrix(matrix);
		camera.restore();
		// The pivot is moved to the origin before the camera matrix and back after it. The
		// rotation is therefore about (pivotX, pivotY), not the top-left corner.
		matrix.preTranslate(-pivotX, -pivotY);
		matrix.postTranslate(pivotX, pivotY);
	}
}
