/*
 * Supplies gallery items for a list of covers, where each item is a vertical layout with the cover
 * image above its title and artist. The constructor picks one image size from the device density
 * and resolution ratio that the application reports, and getView picks padding from the same pair.
 * Each image is fetched by its own ImageDownloader from the cover's large URL, and getView builds
 * new views on every call.
 */
package cover.art.downloader;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import mango.tunes.app.Cover;
import mango.tunes.app.MangoApplication;

public class CoverSearchAdapter extends BaseAdapter
{	
	private Activity activity;
	private int deviceDensity;
	private int resolutionRatio;
	/**
	 * The constructor chooses this size once, and every ImageView shares it. It stays null when
	 * the density is not between 1 and 4.
	 */
	private LinearLayout.LayoutParams layoutParams;
	
	protected List<Cover> m_covers = null;
	

	public CoverSearchAdapter(Activity activity, List<Cover> covers)
	{
		this.activity = activity;
		this.m_covers = covers;
		this.deviceDensity = ((MangoApplication)this.activity.getApplication()).DeviceDensity();
		this.resolutionRatio = ((MangoApplication)this.activity.getApplication()).DeviceResolutionRatio();
				
		// Cover image size depends on the device density and resolution ratio
		switch (this.deviceDensity)
		{
			case 1:
				switch(this.resolutionRatio)
				{
					case 1:
						this.layoutParams = new LinearLayout.LayoutParams(100, 100);	
						break;
						
					case 2:
						this.layoutParams = new LinearLayout.LayoutParams(150, 150);	
						break;
						
					default:						
						this.layoutParams = new LinearLayout.LayoutParams(100, 100);	
						break;
				}
						
					break;
					
			case 2: 
				switch(this.resolutionRatio)
				{
					case 1:
						this.layoutParams = new LinearLayout.LayoutParams(100, 100);	
						break;
						
					case 2:
						this.layoutParams = new LinearLayout.LayoutParams(150, 150);	
						break;
						
					case 3:
						this.layoutParams = new LinearLayout.LayoutParams(200, 200);	
						break;
						
					default:				
						this.layoutParams = new LinearLayout.LayoutParams(150, 150);						
						break;
				}
					break;
					
			case 3: 
				switch(this.resolutionRatio)
				{						
					case 3:
						this.layoutParams = new LinearLayout.LayoutParams(200, 200);	
						break;
						
					case 4:
						this.layoutParams = new LinearLayout.LayoutParams(250, 250);	
						break;
						
					case 5:
						this.layoutParams = new LinearLayout.LayoutParams(250, 250);	
						break;
						
					case 6:
						this.layoutParams = new LinearLayout.LayoutParams(300, 300);	
						break;
						
					case 7:
						this.layoutParams = new LinearLayout.LayoutParams(450, 450);	
						break;
						
					default:				
						this.layoutParams = new LinearLayout.LayoutParams(250, 250);						
						break;
				}
					break;
					
			case 4: 
				switch(this.resolutionRatio)
				{						
					case 8:
						this.layoutParams = new LinearLayout.LayoutParams(475, 700);	
						break;
						
					case 9:
						this.layoutParams = new LinearLayout.LayoutParams(500, 720);	
						break;
						
					case 10:
						this.layoutParams = new LinearLayout.LayoutParams(500, 720);	
						break;
						
					default:				
						this.layoutParams = new LinearLayout.LayoutParams(475, 700);						
						break;
				}
					break;
		}		
	}
	
	public List<Cover> GetCovers()
    {
    	return this.m_covers;    	
    }
	
	@Override
	public int getCount()
	{
		// The list must not be null. AsyncDownloadAlbum builds this adapter only when it has a
		// non-null list.
		return m_covers.size();
	}

	@Override
	public Cover getItem(int position)
	{
		return m_covers.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The position doubles as the ID, so an ID names the same cover only while the list order
		// stays fixed.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		// convertView is ignored, so each call builds a new layout and starts a new image download
		// for the item shown.
		LinearLayout linearLayout = new LinearLayout(this.activity);
		linearLayout.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		
		// Pairs that are not listed keep zero padding. For example, density 2 with ratio 2 gets
		// none, while density 3 with ratio 4 gets 50 on the left and right and 10 on top.
		switch (this.deviceDensity)
		{
			case 1:
				switch(this.resolutionRatio)
				{
					case 1:
						linearLayout.setPadding(20, 5, 20, 0);
						break;
						
					case 2:
						linearLayout.setPadding(20, 5, 20, 0);
						break;	

					default:
						
						break;
				}	
				break;
				
			case 2: 
				switch(this.resolutionRatio)
				{
					case 3:
						linearLayout.setPadding(25, 10, 25, 0);
						break;
						
					default:
						
						break;
				}	
				break;
				
			case 3: 
				switch(this.resolutionRatio)
				{						
					case 4:
						linearLayout.setPadding(50, 10, 50, 0);
						break;
						
					case 5:
						linearLayout.setPadding(50, 10, 50, 0);
						break;
						
					case 6:
						linearLayout.setPadding(50, 10, 50, 0);
						break;
						
					case 7:
						linearLayout.setPadding(50, 10, 50, 0);
						break;
						
					default:				
						
						break;
				}	
				break;
				
			case 4: 
				switch(this.resolutionRatio)
				{						
					case 8:
						linearLayout.setPadding(75, 35, 75, 0); 
						break;
						
					case 9:
						linearLayout.setPadding(75, 35, 75, 0); 
						break;
						
					case 10:
						linearLayout.setPadding(75, 35, 75, 0); 
						break;
						
					default:				
						
						break;
				}	
				break;
		}
		
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		
		populateLayout(linearLayout, position);

		return linearLayout;
	}
	
	private void populateLayout(LinearLayout linearLayout, int position) 
	{						    
	    ImageView imageView = new ImageView(this.activity);
	    imageView.setLayoutParams(layoutParams);
	    
	    ImageDownloader imageDownloader = new ImageDownloader(imageView);
	    // The download starts at once, and the view first shows the placeholder set in
	    // ImageDownloader.onPreExecute. If the URL is missing or the download fails, the
	    // background task returns null and the placeholder stays.
	    imageDownloader.execute(m_covers.get(position).GetAlbumCoverURLLarge());
	    
	    LinearLayout subLinearLayout = new LinearLayout(this.activity);
		subLinearLayout.setOrientation(LinearLayout.VERTICAL);

	    TextView titleText = new TextView(this.activity);
	    titleText.setPadding(0, 10, 10, 0);
	    titleText.setText(m_covers.get(position).GetTitle());
	    
	    TextView artistText = new TextView(this.activity);
	    artistText.setPadding(0, 10, 10, 5);
	    artistText.setTextColor(Color.GRAY);
	    artistText.setTextSize(10.0f);
	    artistText.setText(m_covers.get(position).GetArtistTitle());
	    
	    TextView positionText = new TextView(this.activity);
	    positionText.setPadding(0, 10, 10, 5);
	    positionText.setText(Integer.toString(position+1));
	    positionText.setTextColor(Color.DKGRAY);
	    positionText.setGravity(Gravity.RIGHT);
	    
	    linearLayout.addView(imageView);
	    subLinearLayout.addView(titleText);
	    subLinearLayout.addView(artistText);

	    // The outer layout is vertical, so this title and artist block sits below the image.
	    linearLayout.addView(subLinearLayout);
	}
}
