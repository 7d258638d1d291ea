/*
 * Performs one HTTP request with HttpURLConnection and hands the outcome to a WebListener: the
 * network is checked first, a POST writes the form content, and only a 200 answer has its body
 * read and decoded in the given encoding. Extending Thread, it runs in the background through
 * start(), while a direct run() blocks the caller. setListener must be called before running,
 * since every path calls the listener.
 */
package lorroren;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One HTTP request on its own thread: method 1 is a POST of content, method 2 a GET. The listener
 * gets onFinish(url, body) on a 200 answer, and onError otherwise.
 */
public class LorroRen extends Thread {

	/**
	 * Any other value skips the body, so the request stays a GET, HttpURLConnection's default;
	 * setDoOutput below is what turns it into a POST.
	 */
	public static final int POST = 1;

	private String url;
	private int method;
	private String content;
	private ConnectivityManager connectivityManager;
	private String encoding;
	/**
	 * Zero until set, which HttpURLConnection takes as no read timeout.
	 */
	private int timeoutSocket;
	private WebListener listener;

	public LorroRen(String url, int method, ConnectivityManager connectivityManager, String encoding) {
		this(url, method, null, connectivityManager, encoding);
	}

	public LorroRen(String url, int method, String content, ConnectivityManager connectivityManager,
			String encoding) {
		this.url = url;
		this.method = method;
		this.content = content;
		this.connectivityManager = connectivityManager;
		this.encoding = encoding;
	}

	public void setTimeoutSocket(int timeoutSocket) {
		this.timeoutSocket = timeoutSocket;
	}

	public void setListener(WebListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// No request is made without a connected network; the listener gets NO_NETWORK instead.
		NetworkInfo network = connectivityManager.getActiveNetworkInfo();
		if (network == null || !network.isConnected()) {
			listener.onError(new WebException(WebException.NO_NETWORK, "no network"));
			return;
		}
		String body;
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setReadTimeout(timeoutSocket);
			if (method == POST) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded; charset=" + encoding);
				OutputStream out = connection.getOutputStream();
				// A POST needs non-null content; the bytes use the same encoding named in the
				// Content-Type header.
				out.write(content.getBytes(encoding));
				out.close();
			}
			// getResponseCode sends the request; any status other than 200, other 2xx codes
			// included, goes to onError with the status as its code.
			int status = connection.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				listener.onError(new WebException(status, connection.getResponseMessage()));
				return;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			// Copies the body in 4096-byte chunks until end of stream; the bytes are decoded once
			// at the end, so a multi-byte character split across chunks stays whole.
			while ((read = in.read(buffer)) != -1) {
				data.write(buffer, 0, read);
			}
			in.close();
			body = data.toString(encoding);
		} catch (IOException e) {
			listener.onError(new WebException(WebException.IO_ERROR, e.toString()));
			return;
		}
		// Called outside the try, so an exception thrown by the listener is not turned into an
		// onError call.
		listener.onFinish(url, body);
	}
}
