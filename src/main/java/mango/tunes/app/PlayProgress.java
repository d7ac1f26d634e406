/*
 * Plain holder pairing a PlaybackService with its MediaPlayer and a channel number for progress
 * handling; it has no logic of its own.
 */
package mango.tunes.app;

import android.media.MediaPlayer;

import mango.tunes.services.PlaybackService;

public class PlayProgress {

	private PlaybackService m_Service;
	private MediaPlayer m_Player;
	private int m_channel;
	
	public void SetService(PlaybackService service) {
		m_Service = service;
	}
	
	public PlaybackService GetService() {
		return m_Service;
	}
	
	public void SetPlayer(MediaPlayer player) {
		m_Player = player;
	}
	
	public MediaPlayer GetPlayer() {
		return m_Player;
	}
	
	public void SetChannel(int channel) {
		m_channel = channel;
	}
	
	public int GetChannel() {
		return m_channel;
	}
}
