/*
 * Appends timestamped action records as lines to one log file, and can read the whole file back or
 * empty it. All three file methods are static and synchronized on the class, so their calls within
 * the process never interleave.
 */
package com.lanberix.hikam.anime;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

public class NxmLog {
	
	/**
	 * Action codes that callers pass as the action argument of log.
	 */
	public static final int ACTION_RECHERCHE = 1;
	public static final int ACTION_PRODUIT = 2;
	public static final int ACTION_SOCIETE = 3;
	public static final int ACTION_COMMERCIAL = 4;
	public static final int ACTION_ACTUALITE = 5;
	public static final int ACTION_PUBLICITE = 6;
	
	public static final String LOG_FILE_PATH = "/sdcard/iphyto.log";

	/**
	 * Builds one line of the form [epoch ms][action][parametres]. For example, action 2 at time
	 * 123 with "abc" gives "[123][2][abc]".
	 */
	public static void  log(int action, String parametres){
		StringBuffer log = new StringBuffer();

		log.append("[");
		// Date
		Date curDate = new Date();
		log.append(curDate.getTime());
		log.append("]");
		// Action
		log.append("[");
		log.append(action);
		log.append("]");
		// Parametres
		log.append("[");
		log.append(parametres);
		log.append("]");

		appendLog(log.toString());

	}

	private synchronized static void appendLog(String text){  

		File logFile = new File(LOG_FILE_PATH);
		if (!logFile.exists()){
			try{
				logFile.createNewFile(); 
			} 
			catch (IOException e){
				e.printStackTrace();
			}
		}
		try{
			//BufferedWriter for performance, true to set append to file flag
			BufferedWriter buf = new BufferedWriter(new FileWriter(logFile, true)); 
			try {
				buf.append(text);
				buf.newLine();
			} finally {
				buf.close();
			}

		} 
		catch (IOException e){
			e.printStackTrace();
		}
	}

	public synchronized static String readLog(){
		File logFile = new File(LOG_FILE_PATH);

		if (!logFile.exists()){
			// A missing file and an empty file both give "".
			return "";
		}

		StringBuffer contents = new StringBuffer();

		InputStream instream = null;
		try{
			instream = new BufferedInputStream(new FileInputStream(logFile));

			int i = -1;
			// Reads byte by byte and turns each byte into one char. The loop stops at the end of
			// the file or at the first zero byte.
			while ((i = instream.read()) > 0){
				contents.append((char) i);
			}

			instream.close();
			if (contents.length() == 0){
				return "";
			}
		} 
		catch (FileNotFoundException e){
			Log.i("Chioni", "File not found ",e);
		}
		catch (IOException e){
			Log.i("Chioni", "IOException ",e);
			e.printStackTrace();
		}
		finally {
			if (instream != null) {
				try {
					instream.close();
				} catch (IOException e) {
					Log.i("Chioni", "IOException close !",e);
				}
			}
		}

		return contents.toString();
	}

	public synchronized static void removeLog(){
		File logFile = new File(LOG_FILE_PATH);

		if (!logFile.exists()){
			try{
				logFile.createNewFile(); 
			} 
			catch (IOException e){
				e.printStackTrace();
			}
		}

		try{
			//BufferedWriter for performance, false to overwrite the file
			BufferedWriter buf = new BufferedWriter(new FileWriter(logFile, false)); 
			buf.write("");
			buf.close();

		} 
		catch (IOException e){
			e.printStackTrace();
		}
	}

}
