/*
 * Single worker thread that runs queued ImageLoader jobs one at a time, in arrival order. add()
 * queues a job and wakes the worker, and getImageLoader() blocks while the queue is empty. run()
 * starts each job on its own thread and joins it before taking the next.
 */
package com.oblebex.utils.cache;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ImageCache extends Thread {

	private List<ImageLoader> list = new ArrayList<ImageLoader>();
	private boolean stop = false;
	private static ImageCache instance = null;

	
	
	public static ImageCache getInstance() {
		if (instance == null) {
			instance = new ImageCache();
			instance.start();
		}
		return instance;
	}
	
	
	
	
	public synchronized void add(ImageLoader im) {
		list.add(im);
		notify();
	}

	private synchronized ImageLoader getImageLoader() {
		if (list.size() > 0) {
			return list.remove(0);
		} else {
			try {
				wait();
			} catch (InterruptedException e) {
			}
			// After a wakeup the recursive call checks the queue again, so an interrupted wait
			// simply waits once more.
			return getImageLoader();
		}
	}

	public void run() {
		while (!stop) {
			Thread th = new Thread(getImageLoader());// chargement dans un
														// nouveau t pour ne
														// pas bloquer
			th.start();
			try {
				th.join();
			} catch (InterruptedException e) {
				Log.i("Chioni", "InterruptedException --- > " + e.getMessage());
			}
		}
	}

}
