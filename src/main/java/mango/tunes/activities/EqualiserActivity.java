/*
 * Plays an audio file through the BASS library with four parametric EQ bands and a reverb, all
 * driven by seek bars. BASS only decodes here: onCreate initialises it on device 0, BASS's
 * no-sound device. Play then opens a decoding channel and hands an AudioTrack sized to that
 * channel's format, with its buffer size, to a separate thread running AudioPumpRunnable. The
 * effect chain in fxHandles is attached to the same channel. UpdateFX and UpdateReverb map a seek
 * bar's progress and tag onto one effect's parameters, so they depend on Play having filled
 * fxHandles; onDestroy frees the library.
 */
package mango.tunes.activities;

import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;

import com.un4seen.bass.BASS;

import java.io.File;

import mango.tunes.R;
import mango.tunes.view.VerticalSeekBar;

import unnamed.AudioPumpRunnable;
import unnamed.MessageDialogRunnable;
import unnamed.ReverbSeekBarListener;
import unnamed.SamplePlayClickListener;
import unnamed.VerticalSeekBarListener;

public class EqualiserActivity extends Activity {
	 
	 Activity activity=this;
	 private View.OnClickListener openClickListener=new SamplePlayClickListener(this);
	  
	  // display error messages
	  void showError(final String es)
	  {
	    // Appends BASS's last error code to the message and shows it through the UI thread, so
	    // this can be called from any thread.
	    String s = String.format("%s\n(error code: %d)", es, BASS.BASS_ErrorGetCode());
	    activity.runOnUiThread(new MessageDialogRunnable(this,s));
	  }

	  // apply a seek bar's value to the effect named by its tag
	  public void UpdateFX(VerticalSeekBar seekBar)
	  {
	    int v=seekBar.getProgress();
	    // The tag must parse as an integer index into fxHandles: 0 to 3 select an EQ band, any
	    // higher value the reverb; a non-numeric tag throws NumberFormatException.
	    int k=Integer.parseInt((String)seekBar.getTag());
	    if (k<4)
	    {
	      BASS.BASS_DX8_PARAMEQ p=new BASS.BASS_DX8_PARAMEQ();
	      BASS.BASS_FXGetParameters(fxHandles[k],p);
	      // Gain is the progress shifted down by ten: progress 0 gives -10, 10 gives 0 and 20
	      // gives +10.
	      p.fGain=v-10;
	      BASS.BASS_FXSetParameters(fxHandles[k],p);
	    } else
	    {
	      BASS.BASS_DX8_REVERB p=new BASS.BASS_DX8_REVERB();
	      BASS.BASS_FXGetParameters(fxHandles[k],p);
	      // Progress 20 gives a mix of 0; zero is mapped to -96 instead of taking the logarithm of
	      // zero, which would be negative infinity.
	      p.fReverbMix=(v!=0 ? (float)(20*Math.log(v/20.0)) : -96);
	      BASS.BASS_FXSetParameters(fxHandles[k],p);
	    }
	  }

	  public void UpdateReverb(SeekBar seekBar)
	  {
	    int v=seekBar.getProgress();
	    int k=Integer.parseInt((String)seekBar.getTag());
	    BASS.BASS_DX8_REVERB p=new BASS.BASS_DX8_REVERB();
	    BASS.BASS_FXGetParameters(fxHandles[k],p);
	    p.fReverbMix=(v!=0 ? (float)(20*Math.log(v/20.0)) : -96);
	    BASS.BASS_FXSetParameters(fxHandles[k],p);
	  }

	  // start playing a file
	  public void Play()
	  {
	    // free the current stream (if any)
	    BASS.BASS_MusicFree(channel);
	    // Both free calls run because channel may hold either a stream or a MOD music handle from
	    // the previous Play.
	    BASS.BASS_StreamFree(channel);

	    // create a stream channel from the file
	    channel=BASS.BASS_StreamCreateFile(fileToPlay.getPath(), 0, 0, BASS.BASS_STREAM_DECODE);
	    // Only a file that won't open as a stream is tried as MOD music, also in decode mode.
	    if (channel==0)
	    {
	      // or a MOD stream from the file
	      channel=BASS.BASS_MusicLoad(fileToPlay.getPath(), 0, 0, 516|BASS.BASS_MUSIC_DECODE, 1);
	    }
	    if (channel!=0)
	    {

	      BASS.BASS_CHANNELINFO info=new BASS.BASS_CHANNELINFO();
	      BASS.BASS_ChannelGetInfo(channel, info);
	      // The AudioTrack takes the stream's own sample rate as 16-bit mono or stereo, as the
	      // stream is, with the smallest buffer the platform allows.
	      int channelConfig=(info.chans==1 ? AudioFormat.CHANNEL_CONFIGURATION_MONO : AudioFormat.CHANNEL_CONFIGURATION_STEREO);
	      int bz=android.media.AudioTrack.getMinBufferSize(info.freq, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
	      AudioTrack track=new AudioTrack(AudioManager.STREAM_MUSIC, info.freq,
	          channelConfig,
	          AudioFormat.ENCODING_PCM_16BIT, bz,
	          AudioTrack.MODE_STREAM);
	      // Playback starts before any data is written; the separate thread receives the minimum
	      // buffer size and the track.
	      track.play();
	      Thread pump = new Thread(new AudioPumpRunnable(this,bz,track));
	      pump.start();

	      // setup DX8 effect chain with four EQ bands and reverb
	      fxHandles[0]=BASS.BASS_ChannelSetFX(channel, BASS.BASS_FX_DX8_PARAMEQ, 0);
	      fxHandles[1]=BASS.BASS_ChannelSetFX(channel, BASS.BASS_FX_DX8_PARAMEQ, 0);
	      fxHandles[2]=BASS.BASS_ChannelSetFX(channel, BASS.BASS_FX_DX8_PARAMEQ, 0);
	      fxHandles[3]=BASS.BASS_ChannelSetFX(channel, BASS.BASS_FX_DX8_PARAMEQ, 0);
	      fxHandles[4]=BASS.BASS_ChannelSetFX(channel, BASS.BASS_FX_DX8_REVERB, 0);

	      // setup the EQ bands
	      BASS.BASS_DX8_PARAMEQ p=new BASS.BASS_DX8_PARAMEQ();
	      // One parameter object serves all four bands: gain 0 and bandwidth 18 are shared, and
	      // only the centre changes before each set.
	      p.fGain=0;
	      p.fBandwidth=18;
	      p.fCenter=250000;
	      BASS.BASS_FXSetParameters(fxHandles[0],p);
	      p.fCenter=15000;
	      BASS.BASS_FXSetParameters(fxHandles[1],p);
	      p.fCenter=62000;
	      BASS.BASS_FXSetParameters(fxHandles[2],p);
	      p.fCenter=1000;
	      BASS.BASS_FXSetParameters(fxHandles[3],p);

	      // setup the remaining FX
	      UpdateFX((VerticalSeekBar)findViewById(R.id.bar1));
	      // These calls overwrite the zero gains just set with the bars' current positions, so a
	      // newly opened file keeps the user's settings; each bar's tag picks its handle.
	      UpdateFX((VerticalSeekBar)findViewById(R.id.bar2));
	      UpdateFX((VerticalSeekBar)findViewById(R.id.bar3));
	      UpdateFX((VerticalSeekBar)findViewById(R.id.bar4));
	      UpdateReverb((SeekBar)findViewById(R.id.bar5));

	    } else
	    {
	      // When neither loader accepts the file, the open button's text is reset and the BASS
	      // error is shown.
	      Button b=(Button)findViewById(R.id.open);
	      b.setText("press here to open a file");
	      showError("Can't play the file");
	    }
	  }

	  /**
	   * Zero means no channel; each Play replaces channel and all five fxHandles, and opens the
	   * path held in fileToPlay.
	   */
	  public int channel;
	  int fxHandles[]=new int[5];
	  public File fileToPlay = null;

	  @Override
	  public void onCreate(Bundle savedInstanceState)
	  {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.eqactivity);
	    // Starts as the external storage directory itself; Play opens whatever file this holds at
	    // the time of the call.
	    fileToPlay=Environment.getExternalStorageDirectory();
	    
	    if (!BASS.BASS_Init(0, 44100, 0)) // "streams" are 44.1KHz
	    {
	      showError("Can't initialize device");
	    } else
	    {
	    // Listeners are attached only after a successful init, so after a failed init the bars and
	    // open button have no listeners.
	    VerticalSeekBarListener listener=new VerticalSeekBarListener(this);
	    findViewById(R.id.open).setOnClickListener(openClickListener);
	    ((VerticalSeekBar)findViewById(R.id.bar1)).setOnSeekBarChangeListener(listener);
	    ((VerticalSeekBar)findViewById(R.id.bar2)).setOnSeekBarChangeListener(listener);
	    ((VerticalSeekBar)findViewById(R.id.bar3)).setOnSeekBarChangeListener(listener);
	    ((VerticalSeekBar)findViewById(R.id.bar4)).setOnSeekBarChangeListener(listener);
        ReverbSeekBarListener reverbListener = new ReverbSeekBarListener(this);
        ((SeekBar)findViewById(R.id.bar5)).setOnSeekBarChangeListener(reverbListener);
	    }
	  }

	  // clean up when the activity is finished
	  @Override
	  public void onDestroy()
	  {
	    // Freeing BASS releases its channels and effects together before the activity is torn
	    // down.
	    BASS.BASS_Free();
	    super.onDestroy();
	  }
}
