package mango.tunes.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import mango.tunes.app.Track;

/**
 * Tapping a queue row asks the service to skip to that track. The track is identified by its SD
 * card location, not by its row position.
 */
public class PlayerFragment$DragListViewClickListener implements AdapterView.OnItemClickListener {

    final PlayerFragment playerFragment;

    public PlayerFragment$DragListViewClickListener(PlayerFragment mainplayerfragment)
    {
        super();
        playerFragment = mainplayerfragment;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int position,
            long l)
    {
        Track track = (Track)PlayerFragment.getQueueAdapter(playerFragment).getItem(position);
        Intent intent = new Intent();
        intent.putExtra("skipToTrack", track.GetSDCardLocation());
        intent.setAction("mango.tunes.app.SKIP_TO_ACTION");
        PlayerFragment.getPlayerActivity(playerFragment).startService(intent);
    }
}
