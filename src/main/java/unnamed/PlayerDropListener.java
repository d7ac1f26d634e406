/*
 * Drop handler for the player queue. It moves the dragged track within the adapter and the list's
 * check state, and records the from and to positions on the play object. It then sends the
 * drag-and-drop action and schedules a queue highlight refresh six seconds later.
 */
package unnamed;

import com.mobeta.android.dslv.DragSortListView;
import com.mobeta.android.dslv.DragSortListView.DropListener;

import mango.tunes.app.Track;
import mango.tunes.fragments.PlayerFragment;

public class PlayerDropListener implements DropListener {
	final PlayerFragment fragment;

	public PlayerDropListener(PlayerFragment ref) {

		fragment = ref;
	}

	@Override
	public void drop(int from, int to) {
		// Dropping a track back onto its own position changes nothing, and no action is sent.
		if (from != to) {
			DragSortListView dslv = PlayerFragment.getQueueList(fragment);
			Track item = PlayerFragment.getQueueAdapter(fragment).getItem(from);
			// Removing before inserting makes the target index count the list without the moved
			// track, for example moving index 1 to 3 in A,B,C,D,E gives A,C,D,B,E.
			PlayerFragment.getQueueAdapter(fragment).remove(item);
			PlayerFragment.getQueueAdapter(fragment).insert(item, to);
			dslv.moveCheckState(from, to);

			// inform ui track to highlight
			PlayerFragment.getPlay(fragment).SetDragFrom(from);
			PlayerFragment.getPlay(fragment).SetDragTo(to);

			// signal to update back end queue
			PlayerFragment.sendPlayerAction(fragment, "mango.tunes.app.DRAG_N_DROP_ACTION");

			new PlayerDragResetThread(this).start();
		}
	}
}
