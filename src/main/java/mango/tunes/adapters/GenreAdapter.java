/*
 * Genre list adapter: CheckedItemsAdapter draws each row, and this subclass supplies a
 * GenreViewHolder and a GenreClickListener for the row's check icon.
 */
package mango.tunes.adapters;

import android.content.Context;
import android.view.View;

import java.util.List;

import mango.tunes.app.ILibraryItemSelector;
import mango.tunes.app.LibraryItem;
import mango.tunes.app.Genre;

import unnamed.GenreClickListener;

/**
 * Every item is a Genre; a row's check icon selects it through the selector.
 */
public class GenreAdapter extends CheckedItemsAdapter
{
	public GenreAdapter(Context context, List<LibraryItem> items, ILibraryItemSelector selector)
	{
		super(context, items, selector);
	}

	@Override
	protected CheckedViewHolder NewHolder()
	{
		return new GenreViewHolder();
	}

	@Override
	protected View.OnClickListener NewToggleListener(LibraryItem item, CheckedViewHolder holder)
	{
		// Every item must be a Genre and every holder one made by NewHolder, or these casts throw
		// ClassCastException.
		return new GenreClickListener(this, (Genre) item, (GenreViewHolder) holder);
	}

	public static class GenreViewHolder extends CheckedViewHolder
	{
	}
}
