/*
 * Routes clicks on the artist info screen's buttons. Most buttons load a panel layout into the
 * artist view, the songs button toggles the current track's favorite state, and the share label
 * opens a tag edit dialog. After dispatching, the first click that opens a panel shows a go-back
 * toast once and records that in preferences.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import mango.tunes.R;
import mango.tunes.app.AppUtils;
import mango.tunes.controllers.FavoritesController;
import mango.tunes.view.ArtistInfoView;
import mango.tunes.view.dialog.EditTagsDialog;

public class ArtistInfoButtonListener implements View.OnClickListener {
    final ArtistInfoView artistInfoView;

    private ArtistInfoButtonListener(ArtistInfoView artistInfoView) {
        this.artistInfoView = artistInfoView;
    }

    // The second argument is not used
    public ArtistInfoButtonListener(ArtistInfoView artistInfoView, ArtistInfoButtonListener unused) {
        this(artistInfoView);
    }

    @Override
    public void onClick(View v){
        // Only clicks that open another panel may show the one-time help toast
        boolean shouldFlash = true;
        // The artist info progress indicator is hidden on every click, including clicks the switch
        // ignores.
        AppUtils.StartProgressBarAnimation(ArtistInfoView.getActivity(artistInfoView), View.GONE, ArtistInfoView.getSlideAnimation(artistInfoView), R.id.artist_info_progress);
        switch(v.getId()){
            case R.id.image:
                // The image and artistInfo buttons both load the gallery layout with the same
                // second argument, 5.
                artistInfoView.LoadArtistView(R.layout.view_artist_gallery, 5);
                break;
            case R.id.bio_button:
                artistInfoView.LoadArtistView(R.layout.view_artist_biography, 1);
                break;
            case R.id.tourDates_button:
                artistInfoView.LoadArtistView(R.layout.view_artist_gigs, 2);
                break;
            case R.id.albums_button:
                artistInfoView.LoadArtistView(R.layout.view_artist_albums, 3);
                break;
            case R.id.songs_button:
                // An unchecked box means the track is not yet a favorite, so the box is checked
                // and the track added. Otherwise the box is unchecked and the track removed. The
                // label gets the normal icon on add and the pressed icon on removal.
                if (!ArtistInfoView.getFavoriteBox(artistInfoView).isChecked()) {
                    ArtistInfoView.getFavoriteLabel(artistInfoView)
                            .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fav_normal, 0, 0, 0);
                    ArtistInfoView.getFavoriteBox(artistInfoView).setChecked(true);
                    FavoritesController.AddTrackToFavorites(ArtistInfoView.getActivity(artistInfoView).getCurrentTrack());
                } else {
                    ArtistInfoView.getFavoriteLabel(artistInfoView)
                            .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fav_normal_pressed, 0, 0, 0);
                    ArtistInfoView.getFavoriteBox(artistInfoView).setChecked(false);
                    FavoritesController.RemoveFromFavorites(ArtistInfoView.getActivity(artistInfoView).getCurrentTrack());
                }
                shouldFlash = false;
                break;
            case R.id.tweets_button:
                // Without a Twitter login, the tweets button loads nothing and shows no toast.
                if(ArtistInfoView.getActivity(artistInfoView).isLoggedIntoTwitter())
                    artistInfoView.LoadTweetSearchView();
                else
                    shouldFlash = false;
                break;
            case R.id.share_label:
                EditTagsDialog dialog = new EditTagsDialog(ArtistInfoView.getActivity(artistInfoView), ArtistInfoView.getActivity(artistInfoView).getCurrentTrack(),
                        null, true, ArtistInfoView.getSelfView(artistInfoView));
                dialog.show();
                shouldFlash = false;
                break;
            case R.id.artistInfo_button:
                artistInfoView.LoadArtistView(R.layout.view_artist_gallery, 5);
                break;
            default:
                shouldFlash = false;
                break;
        }
        // The artist_info preference is a one-time flag: 0 means the toast was never shown. Once 1
        // is written and committed, later clicks skip the toast.
        if(artistInfoView.app_preferences.getInt("artist_info", 0) == 0 && shouldFlash) {
            artistInfoView.editor.putInt("artist_info", 1);
            artistInfoView.editor.commit();
            Toast.makeText(ArtistInfoView.getActivity(artistInfoView),
                    artistInfoView.getResources().getString(R.string.play_toast_artist_view_go_back), Toast.LENGTH_LONG).show();
        }
    }
}
