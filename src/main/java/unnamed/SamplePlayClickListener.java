package unnamed;

import android.view.View;

import java.io.File;

import mango.tunes.R;
import mango.tunes.activities.EqualiserActivity;
import mango.tunes.app.Constants;

public class SamplePlayClickListener  implements android.view.View.OnClickListener {
	final EqualiserActivity activity;
	
	public SamplePlayClickListener(EqualiserActivity a)
	{
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Only the open button is handled; it points fileToPlay at a fixed file under the SD
			// root.
			case R.id.open:
				activity.fileToPlay = new File(Constants.SD_ROOT_DIRECTORY + "/Stallion/Media/Music/Vanessa Carlton.mp3");
				activity.Play();
        		break;
		}
	}
}
