package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.RelativeLayout;

import com.mobclix.android.sdk.MobclixCreative;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Superclass for layouts, stored as a relative layout, of custom ads.
 */
public class AdLayout extends RelativeLayout {
	/**
	 * Maps alignment names to Gravity flags. Left and right also centre vertically.
	 */
	protected HashMap<String, Integer> alignments = new HashMap<String, Integer>();
	final MobclixCreative owner;
	public MobclixCreative creative;
	
	/**
	 * Creates a new AdLayout instance and adds it to the given view.
	 * 
	 * @param view the view to which this layout should be added
	 * @param creative the creative object for the ad
	 */
	public AdLayout(MobclixCreative view, MobclixCreative creative) {
		// Context comes from creative, while owner is the view argument. The two may be different
		// objects.
		super(creative.getContext());
		owner = view;
		alignments.put("center", Gravity.CENTER);
		alignments.put("left", Gravity.LEFT | Gravity.CENTER_VERTICAL);
		alignments.put("right", Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		this.creative = creative;
	}
	
	/**
	 * Get the Mobclix creative object for this ad
	 * 
	 * @return the creative object passed in to the constructor
	 */
	public MobclixCreative getCreative() { return creative; }
	
	/**
	 * Extracts a color value from the given color spec in the JSONObject
	 * 
	 * @param colorJson the color spec object, which should have elements "a", "r", "g", and "b"
	 * @return an integer representing the specified color
	 */
	public int parseColor(JSONObject colorJson) {
		// Returns 0, fully transparent black, if any of a, r, g or b is missing or not an int.
		// {a:255, r:255, g:0, b:0} gives 0xFFFF0000.
		int color = 0;
		try {
			color = Color.argb(colorJson.getInt("a"), colorJson.getInt("r"), colorJson.getInt("g"), colorJson.getInt("b"));
		} catch (JSONException e) {}
		return color;
	}
}
