/*
 * Handles a tap on a menu cell: it hides the menu first if the menu is set to hide on select, then
 * passes the item to the menu's listener.
 */
package unnamed;

import android.view.View;

import mango.tunes.widget.Menu;
import mango.tunes.widget.MenuItem;

public class MenuCellClickListener implements View.OnClickListener {
	private final Menu menu;
	private final MenuItem item;

	public MenuCellClickListener(Menu menu, MenuItem item) {
		this.menu = menu;
		this.item = item;
	}

	public void onClick(View v) {
		if (Menu.isHideOnSelect(menu))
			menu.hide();
		Menu.getListener(menu).MenuItemSelectedEvent(item);
	}
}
