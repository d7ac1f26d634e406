package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import mango.tunes.activities.RingtoneMakerActivity;

/**
 * Answers of the ringtone maker's dialogs (FileSaveDialog: obj name, arg1 type; AfterSaveActionDialog:
 * arg1 option) and the end of the played part.
 */
public class RingtoneMakerHandler extends Handler {

	public static final int SAVE = 1;
	public static final int AFTER_SAVE = 2;
	public static final int STOP = 3;

	final RingtoneMakerActivity activity;

	public RingtoneMakerHandler(RingtoneMakerActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case SAVE:
				activity.SaveRingtone(msg.obj.toString(), msg.arg1);
				break;
			case AFTER_SAVE:
				activity.AfterSave(msg.arg1);
				break;
			case STOP:
				activity.StopPlayer();
				break;
		}
	}
}
