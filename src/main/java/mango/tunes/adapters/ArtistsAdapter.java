/*
 * Artist list adapter: CheckedItemsAdapter draws each row, and this subclass supplies an
 * ArtistsViewHolder and an ArtistClickListener for the row's check icon.
 */
package mango.tunes.adapters;

import android.content.Context;
import android.view.View;

import java.util.List;

import mango.tunes.app.ILibraryItemSelector;
import mango.tunes.app.LibraryItem;
import mango.tunes.app.Artist;

import unnamed.ArtistClickListener;

/**
 * Every item is an Artist; a row's check icon selects it through the selector.
 */
public class ArtistsAdapter extends CheckedItemsAdapter
{
	public ArtistsAdapter(Context context, List<LibraryItem> items, ILibraryItemSelector selector)
	{
		super(context, items, selector);
	}

	@Override
	protected CheckedViewHolder NewHolder()
	{
		return new ArtistsViewHolder();
	}

	@Override
	protected View.OnClickListener NewToggleListener(LibraryItem item, CheckedViewHolder holder)
	{
		// Every item must be an Artist and every holder one made by NewHolder, or these casts
		// throw ClassCastException.
		return new ArtistClickListener(this, (Artist) item, (ArtistsViewHolder) holder);
	}

	public static class ArtistsViewHolder extends CheckedViewHolder
	{
	}
}
