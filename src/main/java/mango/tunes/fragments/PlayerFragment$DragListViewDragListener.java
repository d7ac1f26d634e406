package mango.tunes.fragments;

import com.mobeta.android.dslv.DragSortListView.DragListener;

/**
 * Any drag in the queue stops the list from following the playing track.
 */
public class PlayerFragment$DragListViewDragListener
    implements DragListener
{

    final PlayerFragment playerFragment;

    public PlayerFragment$DragListViewDragListener(PlayerFragment mainplayerfragment)
    {
        super();
        playerFragment = mainplayerfragment;
    }

    @Override
    public void drag(int i, int j)
    {
        PlayerFragment.setFollowTrack(playerFragment, false);
    }
}
