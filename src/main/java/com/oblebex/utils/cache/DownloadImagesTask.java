/*
 * Background task that loads one image into an ImageView, checking a file cache on external
 * storage before going to the network. doInBackground takes the URL and names the cache file after
 * its last path segment. It decodes the cached file if there is one, and otherwise calls
 * downloadBitmap, which fetches, decodes and saves the image under that name. Any download failure
 * yields the default drawable instead. onPostExecute then shows the bitmap on the UI thread and
 * hides the progress bar.
 */
package com.oblebex.utils.cache;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class DownloadImagesTask extends AsyncTask<String, Void, Bitmap> {

	ImageView downloadedImg;
	int defaultImage;
	Context context;
	private Bitmap bmp;
	private String nameBmp;
	private ProgressDialog simpleWaitDialog;
	ProgressBar progressBar;
	/**
	 * Cache directory, relative to the external storage root.
	 */
	public static final String DIR_IPHYTO = "/Android/data/ma.lanberix.hikam/pub";

	public DownloadImagesTask(Context context, ImageView img,
			int defaultImage, ProgressBar progressBar) {
		this.context = context;
		this.downloadedImg = img;
		this.progressBar = progressBar;
		this.defaultImage = defaultImage;
	}

	@Override
	protected Bitmap doInBackground(String... param) {

		Bitmap bmp = null;
		// Only the first parameter is used. The text after the last slash names the cache file, so
		// a URL ending in /img/a.png is cached as a.png. downloadBitmap reads nameBmp, so it must
		// be set first.
		String[] spliter = param[0].split("/");
		nameBmp = spliter[spliter.length - 1];
		File fullCacheDir = new File(Environment.getExternalStorageDirectory().toString(),
				DIR_IPHYTO);

		if (!fullCacheDir.exists()) {
			boolean makFile = fullCacheDir.mkdirs();
			Log.i("Chioni", "file was created ?? " + makFile);
			Log.i("Chioni", "le nom dyu fichier  " + nameBmp);
		}

		boolean exists = new File(fullCacheDir.toString(), nameBmp).exists();
		// A cached file skips the network. If decodeFile cannot read it, the image is fetched
		// again and the download replaces the file.
		if (exists) {
			this.bmp = BitmapFactory.decodeFile(fullCacheDir.toString() + "/"
					+ nameBmp);
			bmp = this.bmp;

		}
		if (bmp == null) {
			try {
				 Log.i("Chioni", "l'image  " + nameBmp);
				 Log.i("Chioni", "LE MARAM" + param[0]);
				bmp = downloadBitmap(param[0]);

			} catch (Exception e) {
				e.printStackTrace();
				Log.i("Chioni", "erreur iamge");
				Drawable drawable = context.getResources().getDrawable(defaultImage);
				this.bmp = ((BitmapDrawable) drawable).getBitmap();
				bmp = this.bmp;
			}

		}

		return bmp;
	}

	@Override
	protected void onPreExecute() {
		Log.i("Async-Example", "onPreExecute Called");

	}

	@Override
	protected void onPostExecute(Bitmap result) {
		Log.i("Async-Example", "onPostExecute Called");
		Log.i("Async-Example", "onPostExecute Called" + result);
		downloadedImg.setImageBitmap(result);
		progressBar.setVisibility(View.GONE);
	}

	private Bitmap downloadBitmap(String url) throws Exception {

		File fullCacheDir = new File(Environment.getExternalStorageDirectory().toString(),
				DIR_IPHYTO);
		java.net.URL urll;
		try {
			urll = new java.net.URL(url);
		} catch (MalformedURLException e) {
			throw new Exception("Mal FORMED URL EXCEPTION");
		}

		URLConnection connection = urll.openConnection();
		// Both timeouts are in milliseconds, 70 seconds each.
		connection.setReadTimeout(70000);
		connection.setConnectTimeout(70000);

		Thread.sleep(2000);
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte data[] = new byte[2048];
		int l;
		try {
			// Reads the whole response into memory in 2048-byte chunks so it can be decoded as one
			// byte array.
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
		// Stores the decoded image as PNG, which ignores the quality value, so the next run finds
		// it in the cache.
		image.compress(Bitmap.CompressFormat.PNG, 0, outputStream);
		outputStream.flush();
		outputStream.close();
		return image;
	}

}
