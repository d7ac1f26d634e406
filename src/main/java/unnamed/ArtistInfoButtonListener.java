package unnamed;

import android.view.View;
import android.widget.Toast;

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

    /**
     * Every click first runs the progress animation with View.GONE, even for ids that match no
     * case.
     */
    @Override
    public void onClick(View v){
        // Only clicks that open another panel may show the one-time help toast
        boolean shouldFlash = true;
        AppUtils.StartProgressBarAnimation(ArtistInfoView.getActivity(artistInfoView), View.GONE, ArtistInfoView.getSlideAnimation(artistInfoView), 2131230776);
        switch(v.getId()){
            // This id and the last one load the same view with the same argument 5.
            case 2131230781:
                artistInfoView.LoadArtistView(2130903142, 5);
                break;
            case 2131231010:
                artistInfoView.LoadArtistView(2130903141, 1);
                break;
            case 2131231011:
                artistInfoView.LoadArtistView(2130903144, 2);
                break;
            case 2131231012:
                artistInfoView.LoadArtistView(2130903140, 3);
                break;
            // The checkbox state before the click decides the action. The label icon, the checkbox
            // and the favorites list are changed together so that they stay in step.
            case 2131231013:
                if (!ArtistInfoView.getFavoriteBox(artistInfoView).isChecked()) {
                    ArtistInfoView.getFavoriteLabel(artistInfoView)
                            .setCompoundDrawablesWithIntrinsicBounds(2130837738, 0, 0, 0);
                    ArtistInfoView.getFavoriteBox(artistInfoView).setChecked(true);
                    FavoritesController.AddTrackToFavorites(ArtistInfoView.getActivity(artistInfoView).getCurrentTrack());
                } else {
                    ArtistInfoView.getFavoriteLabel(artistInfoView)
                            .setCompoundDrawablesWithIntrinsicBounds(2130837739, 0, 0, 0);
                    ArtistInfoView.getFavoriteBox(artistInfoView).setChecked(false);
                    FavoritesController.RemoveFromFavorites(ArtistInfoView.getActivity(artistInfoView).getCurrentTrack());
                }
                shouldFlash = false;
                break;
            // When not logged into Twitter, nothing loads and the help toast is suppressed.
            case 2131231014:
                if(ArtistInfoView.getActivity(artistInfoView).isLoggedIntoTwitter())
                    artistInfoView.LoadTweetSearchView();
                else
                    shouldFlash = false;
                break;
            case 2131231018:
                EditTagsDialog dialog = new EditTagsDialog(ArtistInfoView.getActivity(artistInfoView), ArtistInfoView.getActivity(artistInfoView).getCurrentTrack(),
                        null, true, ArtistInfoView.getSelfView(artistInfoView));
                dialog.show();
                shouldFlash = false;
                break;
            case 2131231030:
                artistInfoView.LoadArtistView(2130903142, 5);
                break;
            default:
                shouldFlash = false;
                break;
        }
        // The toast shows at most once. "artist_info" is set to 1 and committed before it is
        // shown, so later clicks read 1 and skip it.
        if(artistInfoView.app_preferences.getInt("artist_info", 0) == 0 && shouldFlash) {
            artistInfoView.editor.putInt("artist_info", 1);
            artistInfoView.editor.commit();
            Toast.makeText(ArtistInfoView.getActivity(artistInfoView),
                    artistInfoView.getResources().getString(2131624207), Toast.LENGTH_LONG).show();
        }
    }
}
