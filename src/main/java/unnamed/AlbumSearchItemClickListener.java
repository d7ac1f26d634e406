/*
 * Handles clicks in the album cover search gallery. Clicking the already selected cover either
 * opens a dialog to assign that cover to the stored track, or shows a no-cover toast.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import mango.tunes.R;
import mango.tunes.app.Cover;
import mango.tunes.app.Track;
import mango.tunes.view.AlbumSearchView;
import mango.tunes.view.dialog.AssignAlbumCoverChallengeDialog;

public class AlbumSearchItemClickListener implements AdapterView.OnItemClickListener {
    final AlbumSearchView albumSearchView;
    private final Track track;

    public AlbumSearchItemClickListener(AlbumSearchView view, Track track) {
        this.albumSearchView = view;
        this.track = track;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Clicks on any cover other than the selected one are ignored.
        if(AlbumSearchView.getGallery(albumSearchView).getSelectedItemPosition() == position){
            Cover cover = AlbumSearchView.getDownloadTask(albumSearchView).GetAdapter().getItem(position);
            if((cover.GetAlbumCoverURLLarge() != null) && cover.GetAlbumCoverURLLarge().contains("http://") && (this.track != null) && (AlbumSearchView.getActivity(albumSearchView) != null)){
                AssignAlbumCoverChallengeDialog dialog = new AssignAlbumCoverChallengeDialog(AlbumSearchView.getActivity(albumSearchView), cover, this.track);
                // The dialog is not cancelable, so it must be closed through its own controls.
                dialog.setCancelable(false);
                dialog.show();
            }else{
                Toast.makeText(AlbumSearchView.getActivity(albumSearchView), AlbumSearchView.getActivity(albumSearchView).getResources().getString(R.string.play_toast_cover_no_cover), Toast.LENGTH_LONG).show();
            }
        }
    }
}
