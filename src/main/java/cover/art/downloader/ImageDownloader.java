/*
 * Downloads one image from a URL on a background thread and puts it into an ImageView.
 * onPreExecute shows a placeholder drawable, doInBackground fetches and decodes the bitmap through
 * downloadBitmap, and onPostExecute sets it only when a bitmap came back, the task was not
 * cancelled, and the view still exists. The view is held through a weak reference, so a pending
 * download does not keep a discarded view alive.
 */
package cover.art.downloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.lang.ref.WeakReference;

import mango.tunes.app.R;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ImageDownloader extends AsyncTask<String, Void, Bitmap>
{
	private int preExecuteResId = R.drawable.white;
	
	private String url;
	/**
	 * Because scale is static, a value set through SetScale applies to every later download from
	 * any instance. The default of zero keeps the decoded size.
	 */
	private static int scale;
	private final WeakReference<ImageView> imageViewRef;	
	
	public ImageDownloader(ImageView imageView)
	{
		this.imageViewRef = new WeakReference<ImageView>(imageView);		
	}
	
	public void SetScale(int scale)
	{
		ImageDownloader.scale = scale;
	}
	
	public void SetPreExecuteBitmap(int resId)
	{
		this.preExecuteResId = resId;
	}
	
	@Override
	protected Bitmap doInBackground(String... params)
	{
		Bitmap bitmap = null;
		
		// Only the first URL passed to execute is used.
		url = params[0];
		
		try
		{
			// Any exception leaves bitmap null, so the placeholder stays in the view.
			bitmap = downloadBitmap(url);
		}
		catch (Exception e)
		{
		}
		
		return bitmap;
	}
	    
	@Override
	protected void onPostExecute(Bitmap bitmap)
	{
		// A cancelled task throws away its bitmap even if the download finished.
		if (isCancelled())
		{
			bitmap = null;
		}
		
		if (imageViewRef != null)
		{
			ImageView imageView = imageViewRef.get();
			
			if(bitmap != null && imageView != null)
				imageView.setImageBitmap(bitmap);
		}
	}
	
	@Override
	protected void onPreExecute()
	{
		if(imageViewRef != null)
		{
			ImageView imageView = imageViewRef.get();
			
			if(imageView != null)
				imageView.setImageResource(this.preExecuteResId);
		}
	}
	
	private static Bitmap downloadBitmap(String url)
	{	
		Bitmap bitmap = null;
		
		HttpGet getRequest = new HttpGet(url);
		HttpClient client = new DefaultHttpClient();
		
		try
		{
			HttpResponse response = client.execute(getRequest);
			
			int statusCode = response.getStatusLine().getStatusCode();
			
			// Any status other than 200 returns null without reading the body; the finally below
			// closes the connection.
			if (statusCode != HttpStatus.SC_OK)
			{
				return bitmap;
			}
			
			HttpEntity entity = response.getEntity();
			
			if (entity != null)
			{
				InputStream inputStream = null;
				
				try
				{						
					inputStream = entity.getContent();
					
					bitmap = BitmapFactory.decodeStream(inputStream);
					
					// For example, a scale of 200 turns any decoded image into 200 by 200 and
					// ignores its aspect ratio. If decodeStream returns null for data it cannot
					// decode, the scaling throws, the catch below takes it, and the method returns
					// null.
					if(scale > 0)
					{
						bitmap = Bitmap.createScaledBitmap(bitmap, scale, scale, false);	
					}
					
				}
				finally
				{
					if (inputStream != null)
					{
						inputStream.close();						
					}
					
					// Any content left in the entity is released so the connection can be freed
					// before shutdown.
					entity.consumeContent();
				}
			}
		}
		catch (Exception e)
		{
		}
		finally
		{
			// Each download has its own client, so its connections are closed here.
			client.getConnectionManager().shutdown();
		}
		
		return bitmap;
	}		
}
