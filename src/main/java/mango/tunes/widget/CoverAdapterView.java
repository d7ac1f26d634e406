package mango.tunes.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * A view whose children come from an Adapter, one of them selected; the base of the cover flow.
 */
public abstract class CoverAdapterView<T extends Adapter> extends ViewGroup {

	/**
	 * Called when an item of the view has been tapped.
	 */
	public interface OnItemClickListener {
		void onItemClick(CoverAdapterView<?> parent, View view, int position, long id);
	}

	public static final int INVALID_POSITION = -1;

	protected int m_selectedPosition = INVALID_POSITION;
	private OnItemClickListener m_onItemClickListener;

	public CoverAdapterView(Context context) {
		super(context);
	}

	public CoverAdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public abstract T getAdapter();

	public abstract void setAdapter(T adapter);

	public void setOnItemClickListener(OnItemClickListener listener) {
		m_onItemClickListener = listener;
	}

	/**
	 * Calls the item click listener, if one is set.
	 */
	public boolean performItemClick(View view, int position, long id) {
		if (m_onItemClickListener == null)
			return false;
		playSoundEffect(SoundEffectConstants.CLICK);
		m_onItemClickListener.onItemClick(this, view, position, id);
		return true;
	}

	public int getSelectedItemPosition() {
		return m_selectedPosition;
	}

	public int getCount() {
		T adapter = getAdapter();
		return adapter == null ? 0 : adapter.getCount();
	}
}
