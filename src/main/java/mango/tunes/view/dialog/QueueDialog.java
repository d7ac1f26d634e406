/*
 * Shows the actions for one track in the play queue. onCreate sets the track's title and attaches
 * listeners, each constructed with this dialog, to the remove, ringtone-maker, refresh, set-as and
 * close views. The track, activity, track list and adapter are public fields, so other classes
 * read them directly without accessors.
 */
package mango.tunes.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import mango.tunes.R;
import mango.tunes.adapters.PlayerQueueAdapter;
import mango.tunes.app.Track;

import unnamed.NoOpClickListener;
import unnamed.OpenRingtoneMakerClickListener;
import unnamed.QueueDismissListener;
import unnamed.RemoveFromQueueClickListener;
import unnamed.SetAsOpenClickListener;

public class QueueDialog extends Dialog {

    /**
     * m_track supplies the header title in onCreate, so it must be non-null before the dialog is
     * shown.
     */
    public Track m_track;
    public Activity m_activity;
    public List<Track> m_tracks;
    public PlayerQueueAdapter m_adapter;
    private QueueDialog self;
    private Handler handler;
    
    public QueueDialog(Activity activity, Track track, PlayerQueueAdapter adapter, List<Track> tracks) {
        super(activity, R.style.Theme_Small_Transparent);
        WindowManager.LayoutParams wlmp = getWindow().getAttributes();
        wlmp.windowAnimations = R.style.DialogAnimation;
        m_activity = activity;
        m_track = track;
        m_adapter = adapter;
        // The track list and adapter are stored as given, so changes made through them reach the
        // caller's own objects.
        m_tracks = tracks;
        handler = new Handler();
        self = this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_dialog_queue);


        ((TextView)findViewById(R.id.alert_dialog_title))
                .setText(m_track.GetTitle());

        ((TextView)findViewById(R.id.positive)).setOnClickListener(new RemoveFromQueueClickListener(this, null));
        ((TextView)findViewById(R.id.negative)).setOnClickListener(new OpenRingtoneMakerClickListener(this, null));
        ((TextView)findViewById(R.id.refresh)).setOnClickListener(new NoOpClickListener(this, null));

        ((TextView)findViewById(R.id.delete)).setOnClickListener(new SetAsOpenClickListener(this, null));

        ((ImageView)findViewById(R.id.close)).setOnClickListener(new QueueDismissListener(this, null));
    }
}
