package mango.tunes.fragments;

import android.widget.AbsListView;

import unnamed.PlayerScrollThread;

public class PlayerFragment$DraglistViewOnScrollListener
    implements AbsListView.OnScrollListener
{

    final PlayerFragment playerFragment;

    public PlayerFragment$DraglistViewOnScrollListener(PlayerFragment mainplayerfragment)
    {
        super();
        playerFragment = mainplayerfragment;
    }

    /**
     * Gives the scroll thread access to the fragment behind this listener.
     */
    public static PlayerFragment getPlayerFragment(PlayerFragment$DraglistViewOnScrollListener draglistvieononscrolllistener)
    {
        return draglistvieononscrolllistener.playerFragment;
    }

    @Override
    public void onScroll(AbsListView abslistview, int i, int j, int k)
    {
    }

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int i)
    {
        // 0 is SCROLL_STATE_IDLE: once scrolling settles, a PlayerScrollThread is started.
        if(i == 0)
        {
            PlayerScrollThread playerscrollthread = new PlayerScrollThread(this);
            playerscrollthread.start();
        }
        // 1 and 2 are touch scrolling and flinging, and any user scroll turns off following the
        // track.
        if(i == 1 || i == 2)
            PlayerFragment.setFollowTrack(playerFragment, false);
    }
}
