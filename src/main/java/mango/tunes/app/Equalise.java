/*
 * Equaliser settings: ten band levels, bass, volume, a DSP mode and level, and an enabled flag
 * stored as an int. Being Parcelable, the settings can pass between Android components.
 * writeToParcel and the Parcel constructor must keep the same field order, and the framework
 * rebuilds instances through CREATOR. No setter checks ranges.
 */
package mango.tunes.app;

import android.os.Parcel;
import android.os.Parcelable;

public class Equalise implements Parcelable
{
	/**
	 * All fifteen values are ints and start at 0 in a new Equalise; the enabled flag is an int, so
	 * it is written with writeInt like the rest.
	 */
	private int m_band1, m_band2, m_band3, m_band4, m_band5, 
	m_band6, m_band7, m_band8, m_band9, m_band10, 
	m_bassLevel, m_volumeLevel, m_dsp_mode, m_dsp_level, m_enabled;
			
	/**
	 * DSP_MODE is an inner class, but its constants are static final, so Equalise.DSP_MODE.REVERB
	 * can be read without an instance; SetDSPMode does not limit values to these.
	 */
	public class DSP_MODE
	{
		public static final int ECHO = 0;
		public static final int REVERB = 1;
	}
	
	public int GetEnabled()
	{
		return m_enabled;
	}
	
	public void SetEnabled(int enabled)
	{
		this.m_enabled = enabled;
	}
	
	public int GetDSPMode()
	{
		return m_dsp_mode;
	}
	
	public void SetDSPMode(int mode)
	{
		this.m_dsp_mode = mode;
	}
	
	public int GetDSPLevel()
	{
		return m_dsp_level;
	}
	
	public void SetDSPLevel(int level)
	{
		this.m_dsp_level = level;
	}
	
	public int GetBand1() {
		return m_band1;
	}
	
	public void SetBand1(int level) {
		this.m_band1 = level;
	}
	
	public int GetBand2() {
		return m_band2;
	}
	
	public void SetBand2(int level) {
		this.m_band2 = level;
	}
	
	public int GetBand3() {
		return m_band3;
	}
	
	public void SetBand3(int level) {
		this.m_band3 = level;
	}
	
	public int GetBand4() {
		return m_band4;
	}
	
	public void SetBand4(int level) {
		this.m_band4 = level;
	}
		
	public int GetBand5() {
		return m_band5;
	}
	
	public void SetBand5(int level) {
		this.m_band5 = level;
	}
	
	public int GetBand6() {
		return m_band6;
	}
	
	public void SetBand6(int level) {
		this.m_band6 = level;
	}
	
	public int GetBand7() {
		return m_band7;
	}
	
	public void SetBand7(int level) {
		this.m_band7 = level;
	}
	
	public int GetBand8() {
		return m_band8;
	}
	
	public void SetBand8(int level) {
		this.m_band8 = level;
	}
	
	public int GetBand9() {
		return m_band9;
	}
	
	public void SetBand9(int level) {
		this.m_band9 = level;
	}
	
	public int GetBand10() {
		return m_band10;
	}
	
	public void SetBand10(int level) {
		this.m_band10 = level;
	}
	
	public int GetBass() {
		return m_bassLevel;
	}
	
	public void SetBass(int bassLevel) {
		this.m_bassLevel = bassLevel;
	}
	
	public int GetVolume() {
		return m_volumeLevel;
	}
	
	public void SetVolume(int volume) {
		this.m_volumeLevel = volume;
	}
		
	@Override
	public int describeContents()
	{
		// Returns 0 because only plain ints are written and no file descriptors.
		return 0;
	}  

    /** 
     * Save the state of the object values.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) 
    {
    	// Order is bass, volume, bands 1 to 10, DSP mode, DSP level, enabled. A new field needs a
    	// write here and a read in the Parcel constructor at the same position, or every later
    	// value shifts.
    	out.writeInt(m_bassLevel);
    	out.writeInt(m_volumeLevel);
    	out.writeInt(m_band1);
    	out.writeInt(m_band2);
    	out.writeInt(m_band3);
    	out.writeInt(m_band4);
    	out.writeInt(m_band5);
    	out.writeInt(m_band6);
    	out.writeInt(m_band7);
    	out.writeInt(m_band8);
    	out.writeInt(m_band9);
    	out.writeInt(m_band10);
    	out.writeInt(m_dsp_mode);
    	out.writeInt(m_dsp_level);
    	out.writeInt(m_enabled);
    }
  
    /**
     * The framework locates this creator by the field name CREATOR when unparceling.
     */
    public static final Parcelable.Creator<Equalise> CREATOR = new Parcelable.Creator<Equalise>()
    {
    	public Equalise createFromParcel(Parcel in) 
    	{
    		return new Equalise(in);   
    	}
        
    	public Equalise[] newArray(int size) 
        {
    		return new Equalise[size];
        }
    };

    /** 
     *  Here, we create the Equalise object from the 
     *  information that was stored in the Parcel.
     */
	Equalise(Parcel in) 
    {
		// Reads mirror the write order exactly; swapping the first two reads would load the saved
		// volume into the bass level.
		m_bassLevel = in.readInt();
		m_volumeLevel = in.readInt();
		m_band1 = in.readInt();
		m_band2 = in.readInt();
		m_band3 = in.readInt();
		m_band4 = in.readInt();
		m_band5 = in.readInt();
		m_band6 = in.readInt();
		m_band7 = in.readInt();
		m_band8 = in.readInt();
		m_band9 = in.readInt();
		m_band10 = in.readInt();
		m_dsp_mode = in.readInt();
		m_dsp_level = in.readInt();
    	m_enabled = in.readInt();
    }

    /** 
     * Constructor used when we create the {@link Equalise}
     * by hand.
     */
    public Equalise()
    {
        // Leaves every level at 0, including enabled.
        super();
    }    	
}
