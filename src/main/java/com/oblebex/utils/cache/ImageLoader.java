/*
 * Job that loads one image into an ImageView off the UI thread, for instance on the thread
 * ImageCache starts for it. run() looks for a cached copy named after the URL's last path segment
 * and decodes it. When there is no copy, or it can't be decoded, run() downloads and saves the
 * image, and it falls back to the default drawable on error. The bitmap is then posted to the
 * ImageView through the activity's UI thread.
 */
package com.oblebex.utils.cache;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.Log;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class ImageLoader implements Runnable {

	private String url;
	private ImageView imageView;
	private Activity activity;
	private Bitmap bmp;
	private int defaultImage;
	private String nameBmp;
	public static final String DIR_IPHYTO = "/Android/data/ma.hikam.iphyto/pub";
 	
	public ImageLoader(String url, ImageView imageView, Activity activity,
			int defaultImage) {
		// Spaces are encoded as %20 before the URL is stored, so the cache name carries them too:
		// a file my pic.png is cached as my%20pic.png.
		this.url = url.replaceAll(" ", "%20");
		this.imageView = imageView;
		this.activity = activity;
		this.defaultImage = defaultImage;
	}

	public void run() {
		String[] spliter = url.split("/");
		nameBmp = spliter[spliter.length - 1];
		File fullCacheDir = new File(Environment.getExternalStorageDirectory().toString(),
				DIR_IPHYTO);
		
		if (!fullCacheDir.exists()) {
			boolean makFile = fullCacheDir.mkdirs();
			Log.i("Chioni", "file was created ?? "+makFile);
		}
		boolean exists = new File(fullCacheDir.toString(), nameBmp).exists();
		// A cache file that can't be decoded is fetched again.
		if (exists) {
			bmp = BitmapFactory.decodeFile(fullCacheDir.toString()+"/"+nameBmp);
		}
		if (bmp == null) {
			try {
				Log.i("Chioni", "downloading image : "+ url);
				bmp = downloadImageFromURL(url);
				Log.i("Chioni", "download finished : "+ bmp);
			} catch (Exception e) {
				Log.i("Chioni", "download error : "+ e.getMessage() + " : "+ e);
				Drawable drawable = activity.getResources().getDrawable(defaultImage);
				bmp = ((BitmapDrawable) drawable).getBitmap();

			}
		}
		// View changes must happen on the UI thread, so the update is posted there.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				imageView.setImageBitmap(bmp);
			}
		});
	}

	/**
	 * 
	 * @param _url the url of the image
	 * @return the bitmap of the image
	 * @throws Exception
	 */
	private Bitmap downloadImageFromURL(String _url) throws Exception {
		File fullCacheDir = new File(Environment.getExternalStorageDirectory().toString(),
				DIR_IPHYTO);
		java.net.URL url;
		try {
			url = new java.net.URL(_url);
		} catch (MalformedURLException e) {
			throw new Exception("Mal FORMED URL EXCEPTION");
		}
		URLConnection connection = url.openConnection();
		connection.setReadTimeout(70000);
		connection.setConnectTimeout(70000);
		Thread.sleep(2000);
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte data[] = new byte[2048];
		int l;
		try {
			// Buffers the whole body so BitmapFactory can decode it in one call. A null decode
			// result is turned into an exception, so run() uses the default image.
			while ((l = in.read(data)) != -1) {
				baos.write(data, 0, l);
			}
		} finally {
			in.close();
		}
		baos.flush();
		byte[] bytes = baos.toByteArray();
		Bitmap image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		if (image == null)
			throw new NullPointerException();
		File fileUri = new File(fullCacheDir.toString(), nameBmp);
		OutputStream outputStream = new FileOutputStream(fileUri);
		// Saves as PNG under nameBmp, which run() sets before calling this method.
		image.compress(Bitmap.CompressFormat.PNG, 0, outputStream);
		outputStream.flush();
		outputStream.close();
		return image;
	}

}
