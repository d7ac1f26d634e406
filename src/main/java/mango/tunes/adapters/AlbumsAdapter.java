/*
 * Album list adapter: CheckedItemsAdapter draws each row, and this subclass supplies an
 * AlbumViewHolder and an AlbumClickListener for the row's check icon.
 */
package mango.tunes.adapters;

import android.content.Context;
import android.view.View;

import java.util.List;

import mango.tunes.app.ILibraryItemSelector;
import mango.tunes.app.LibraryItem;
import mango.tunes.app.Album;

import unnamed.AlbumClickListener;

/**
 * Every item is an Album; a row's check icon selects it through the selector.
 */
public class AlbumsAdapter extends CheckedItemsAdapter
{
	public AlbumsAdapter(Context context, List<LibraryItem> items, ILibraryItemSelector selector)
	{
		super(context, items, selector);
	}

	@Override
	protected CheckedViewHolder NewHolder()
	{
		return new AlbumViewHolder();
	}

	@Override
	protected View.OnClickListener NewToggleListener(LibraryItem item, CheckedViewHolder holder)
	{
		// Every item must be an Album and every holder one made by NewHolder, or these casts throw
		// ClassCastException.
		return new AlbumClickListener(this, (Album) item, (AlbumViewHolder) holder);
	}

	public static class AlbumViewHolder extends CheckedViewHolder
	{
	}
}
