/*
 * Creates a subfolder inside the dialog's current folder, named by the dialog's text input. On
 * success it adds a Folder to the SD card fragment, one level deeper and with the current folder
 * as its parent. If mkdir fails, a short toast asks for another location.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import java.io.File;

import mango.tunes.app.Folder;
import mango.tunes.view.dialog.AddDirectoryDialog;

public class CreateFolderClickListener implements View.OnClickListener {

	final AddDirectoryDialog dialog;

	private CreateFolderClickListener(final AddDirectoryDialog contextIn) {
		dialog = contextIn;
	}

	public CreateFolderClickListener(final AddDirectoryDialog contextIn,
			final CreateFolderClickListener unused) {
		this(contextIn);
	}

	@Override
	public void onClick(final View v) {

		final String name = AddDirectoryDialog.getPathInput(dialog).getText()
				.toString();

		// An empty name is ignored: no folder is made, no message is shown and the dialog stays
		// open.
		if (!name.equals("")) {
			// The path is the parent path plus a slash and the name; for example, parent
			// /sdcard/Music and name Live give /sdcard/Music/Live.
			final String path = AddDirectoryDialog.getFolder(dialog).GetPath()
					+ "/" + name;
			final File dir = new File(path);
			// mkdir creates only the last path element and returns false when the directory
			// already exists or the parent is missing.
			if (dir.mkdir()) {
				dialog.dismiss();

				final Folder folder = new Folder();
				folder.SetTitle(name);
				folder.SetPath(path);
				folder.SetLevel(AddDirectoryDialog.getFolder(dialog)
						.GetLevel() + 1);

				folder.SetParent(AddDirectoryDialog.getFolder(dialog));
				dialog.dismiss();
				AddDirectoryDialog.getSdCardFragment(dialog)
						.AddFolderItem(folder);
			} else {
				Toast.makeText(
						AddDirectoryDialog.getActivity(dialog),
						"Can't make the folder at this location. Try another.",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

}
