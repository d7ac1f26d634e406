package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the offer's URL in a browser and closes the offer screen.
 */
class StartOfferClickListener implements View.OnClickListener {
	final OfferView owner;

	StartOfferClickListener(OfferView offerView) { this.owner = offerView; }

	public void onClick(View view) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(owner.offerUrl));
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		owner.activity.startActivity(intent);
		owner.activity.finish();
	}
}
