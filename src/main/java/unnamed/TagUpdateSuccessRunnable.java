/*
 * Runs on the edit-tags dialog's handler after TagUpdateThread has written the new tags, and
 * refreshes the screen that showed the track. Only when the dialog is editable does it update the
 * activity's title and artist views, rebuild the ArtistView that holds the dialog's view, and
 * refresh the dialog's adapter. The success toast is shown either way.
 */
package unnamed;

import android.widget.TextView;
import android.widget.Toast;

import mango.tunes.R;
import mango.tunes.activities.PlayerFragmentActivity;
import mango.tunes.view.ArtistView;
import mango.tunes.view.dialog.EditTagsDialog;

class TagUpdateSuccessRunnable implements Runnable {
    private final String title;
    private final String artist;

    final TagUpdateThread parent;

    TagUpdateSuccessRunnable(TagUpdateThread parent, String title, String artist) {
        this.parent = parent;
        this.title = title;
        this.artist = artist;
    }

    @Override
    public void run() {
        if (EditTagsDialog.isEditable(parent.parent.dialog)) {
            // In the editable case the dialog's activity is cast to PlayerFragmentActivity.
            final PlayerFragmentActivity activity = (PlayerFragmentActivity)EditTagsDialog.getActivity(parent.parent.dialog);

            if (activity != null) {
                final TextView title = (TextView) activity.findViewById(R.id.title);
                final TextView artistView = (TextView) activity.findViewById(R.id.artist_title);

                // Both views must be found before either is set. A layout lacking one of them
                // keeps its old text in both.
                if (title != null && artistView != null) {
                    title.setText(this.title);
                    artistView.setText(this.artist);
                }

                if (EditTagsDialog.getView(parent.parent.dialog) != null) {
                    // The parent of the dialog's view is taken to be an ArtistView. It is cleared,
                    // reset except for its carousel, and loaded again, in that order, so it picks
                    // up the new tags.
                    final ArtistView artst = (ArtistView) EditTagsDialog.getView(parent.parent.dialog).getParent();

                    if (artst != null) {
                        artst.removeAllViews();
                        artst.resetAllButCarousel();
                        artst.loadView();
                    }
                }
            }

            if (EditTagsDialog.getAdapter(parent.parent.dialog) != null)
                EditTagsDialog.getAdapter(parent.parent.dialog).notifyDataSetChanged();
        }

        final Toast toast = Toast.makeText(
                EditTagsDialog.getActivity(parent.parent.dialog),
                EditTagsDialog.getActivity(parent.parent.dialog).getResources().getString(R.string.dialog_edit_tags_update_success),
                Toast.LENGTH_LONG);
        toast.show();
    }
}
