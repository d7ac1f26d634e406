/*
 * Folder list adapter: CheckedItemsAdapter draws each row, and this subclass supplies a
 * FolderViewHolder and a FolderClickListener for the row's check icon.
 */
package mango.tunes.adapters;

import android.content.Context;
import android.view.View;

import java.util.List;

import mango.tunes.app.ILibraryItemSelector;
import mango.tunes.app.LibraryItem;
import mango.tunes.app.Folder;

import unnamed.FolderClickListener;

/**
 * Every item is a Folder; a row's check icon selects it through the selector.
 */
public class FoldersAdapter extends CheckedItemsAdapter
{
	public FoldersAdapter(Context context, List<LibraryItem> items, ILibraryItemSelector selector)
	{
		super(context, items, selector);
	}

	@Override
	protected CheckedViewHolder NewHolder()
	{
		return new FolderViewHolder();
	}

	@Override
	protected View.OnClickListener NewToggleListener(LibraryItem item, CheckedViewHolder holder)
	{
		// Every item must be a Folder and every holder one made by NewHolder, or these casts throw
		// ClassCastException.
		return new FolderClickListener(this, (Folder) item, (FolderViewHolder) holder);
	}

	public static class FolderViewHolder extends CheckedViewHolder
	{
	}
}
