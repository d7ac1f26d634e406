/*
 * Each start command stores the optional Authorisation extra in m_authorisation. It then launches
 * an AuthoriseTask or a ScrobbleTask with a new LastFMScrobbler, depending on the action. The
 * static accessors expose the stored authorisation, the scrobble counter and the threshold
 * preference to other classes. The counter lives only in this service instance.
 */
package mango.tunes.services;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;

import mango.tunes.lastfm.Authorisation;
import mango.tunes.lastfm.LastFMScrobbler;

import unnamed.AuthoriseTask;
import unnamed.ScrobbleTask;

/**
 * Runs the Last.fm authorisation and scrobble tasks for the actions PlaybackService starts it with.
 * Their results are broadcast back by the scrobbler.
 */
public class ScrobbleService extends Service
{
	private Authorisation m_authorisation;
	private int m_scrobbleCounter = 0;

	public static Authorisation getAuthorisation(ScrobbleService service)
	{
		return service.m_authorisation;
	}

	public static int getScrobbleCounter(ScrobbleService service)
	{
		return service.m_scrobbleCounter;
	}

	public static void setScrobbleCounter(ScrobbleService service, int counter)
	{
		service.m_scrobbleCounter = counter;
	}

	public static int getScrobbleThreshold(ScrobbleService service)
	{
		// The threshold is a string preference parsed to int, defaulting to "1"; a non-numeric
		// value makes parseInt throw NumberFormatException.
		return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(service).getString(LastFMScrobbler.LAST_FM_SCROBBLE_THRESHOLD_KEY, "1"));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		if(intent != null && intent.getAction() != null)
		{
			Bundle extras = intent.getExtras();
			// A start without extras replaces any authorisation from an earlier start with null.
			m_authorisation = (extras != null) ? (Authorisation) extras.get("Authorisation") : null;

			if(intent.getAction().equals("mango.tunes.app.LASTFM_AUTHENTICATION_ACTION"))
			{
				new AuthoriseTask(this, null).execute(new LastFMScrobbler(this));
			}

			if(intent.getAction().equals("mango.tunes.app.LASTFM_SCROBBLE_ACTION"))
			{
				ScrobbleTask task = new ScrobbleTask(this, null);
				task.setAuthorisation(m_authorisation);
				task.execute(new LastFMScrobbler(this));
			}
		}
		// START_NOT_STICKY: after killing the service, the system does not recreate it unless
		// start intents are still pending.
		return Service.START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}
}
