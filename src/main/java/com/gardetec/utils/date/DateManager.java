/*
 * Converts between Date, Calendar and text with SimpleDateFormat patterns, and counts whole
 * calendar units between two dates. Each call builds its own formatter, so calls never share one.
 * The text converters return null instead of throwing when parsing or formatting fails.
 * formateDate chains them, so a failed parse gives null. The counters step from the earlier date
 * one unit at a time until they pass the later one.
 */
package com.gardetec.utils.date;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Date Manager
 * 
 */
public class DateManager {

	/** Format simple de la date */
	public static final String DATE_FORMAT_0 = "dd/MM/yyyy";
	public static final String DATE_FORMAT_1 = "dd/MM/yyyy HH:mm";
	public static final String DATE_FORMAT_2 = "MM/dd/yyyy HH:mm";
	public static final String Date_FORMAT_3 = "yyyy-MM-dd HH:mm:ss";
	public static final String Date_FORMAT_4 = "dd MMMM yyyy";
	
	private static DateManager instance = null;
	
	public static DateManager getInstance() {
		if (instance == null) {
			instance = new DateManager();
		}
		return instance;
	}

	/**
	 * La date vers string
	 * @param date
	 * @return
	 */
	public static String dateToString(Date date) {
		String string = null;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_0);
			string = sdf.format(date);
		} catch (Exception e1) {
		}
		return string;
	}

	public static String dateToString(Date date, String format) {
		String string = null;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			// A null date, or a pattern SimpleDateFormat rejects, throws inside the try, so the
			// result stays null.
			string = sdf.format(date);
		} catch (Exception e) {
		}
		return string;
	}

	public static Date stringToDate(String string, String format) {
		DateFormat formatter = new SimpleDateFormat(format);
		// Non-lenient parsing rejects out-of-range fields such as month 13, and that failure
		// yields null. An invalid pattern, though, throws from the constructor above, which is
		// outside the try.
		formatter.setLenient(false);
		Date date = null;
		try {
			date = formatter.parse(string);
		} catch (Exception e) {
		}
		return date;
	}

	public static Date stringToDate(String string) {
		return stringToDate(string, "dd/MM/yyyy");
	}
	
	
	/**
	 * date : String contant une date 
	 * oldFormat : Format de la Date date 
	 * newFormat : format desirie
	 */
	public static String formateDate(String date, String oldFormat, String newFormat){
		Date d = stringToDate(date, oldFormat);
		return dateToString(d, newFormat);
	}
	
	public String formateDate(String date, String oldFormat){
		return formateDate(date, oldFormat, DATE_FORMAT_0);
	}

	/**
	 * La methode permet d'avoir le nombre de mois entre 2 dates
	 */
	public static int getNbMoisEntre2Dates(String dateDroit,
			String dateAjourdhui) throws ParseException {
		// Les dates devrant etre sous la forme "dd/MM/yyyy"
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		Date dd = sdf.parse(dateDroit);
		GregorianCalendar gc1 = new GregorianCalendar();
		gc1.setTime(dd);
		dd = sdf.parse(dateAjourdhui);
		GregorianCalendar gc2 = new GregorianCalendar();
		gc2.setTime(dd);
		// Both strings must be dd/MM/yyyy and parse to midnight. A second date earlier than one
		// month after the first gives 0. Example: from the 31st to the 30th of the next month,
		// which has 30 days, start plus one month is clamped to the 30th and is not after the end,
		// so i becomes 1. Start plus two months is later, so 1 is returned.
		int i = 0;
		Date debut = gc1.getTime();
		gc1.add(Calendar.MONTH, 1);
		// each step counts from the start date, so a day cut to a short month's end stays cut once
		while (gc1.compareTo(gc2) <= 0) {
			i++;
			gc1.setTime(debut);
			gc1.add(Calendar.MONTH, i + 1);
		}
		return i;
	}

	/**
	 * 
	 * @param date1
	 * @param date2
	 * @param format
	 * Calendar.DATE 
	 * Calendar.MONTH
	 * Calendar.WEEK_OF_YEAR
	 * @return
	 */
	public static int getDateDiff(Date date1, Date date2,int format) {
		// Starts at -1 because, after the swap below, the first pass compares the earlier date
		// with itself and always enters the loop. The result is therefore 0 or more whatever the
		// argument order.
		int i = -1;
		
		Calendar gc1 = Calendar.getInstance();
		Calendar gc2 = Calendar.getInstance();
		//Initialisation des dates
		gc1.setTime(date1);
		gc2.setTime(date2);

		//mise des dates dans le bonne ordre. 
		if (gc1.compareTo(gc2) > 0) {
			gc2.setTime(date1);
			gc1.setTime(date2);
		}
		Date debut = gc1.getTime();
		while (gc1.compareTo(gc2) <= 0) {
			i++;
			gc1.setTime(debut);
			// format is a Calendar field such as DATE, handed to add as the unit. Example with
			// DATE from Monday 10:00 to Wednesday 09:00: i becomes 0. Monday plus one day is not
			// after the end, so i becomes 1. Monday plus two days is after it, so 1 is returned.
			gc1.add(format, i + 1);
		}
		return i;
	}
	
	
	
	
	
	
	

	/**
	 * Mettre la date sous forme d'un string  new Date(...)
	 * @param cal
	 * @return
	 */
	public static String CalendarToString(Calendar cal) {
		StringBuffer sb = new StringBuffer("new Date(");
		// Mettre l'annee
		String date = new SimpleDateFormat("yyyy").format(cal.getTime());
		sb.append(Integer.valueOf(date));
		// Mettre le mois
		sb.append(",");
		String month = new SimpleDateFormat("MM").format(cal.getTime());
		// Le mois en Java est entre 0 et 11
		sb.append(Integer.valueOf(month) - 1);
		// Mettre le jour
		sb.append(",");
		String day = new SimpleDateFormat("dd").format(cal.getTime());
		sb.append(Integer.valueOf(day));
		// L'heure
		sb.append(",");
		// "H" prints the hour 0 to 23 without padding, unlike the Integer.valueOf fields above,
		// whose leading zeros are dropped by the conversion.
		String j = new SimpleDateFormat("H").format(cal.getTime());
		sb.append(j);
		// La minute
		sb.append(",");
		String m = new SimpleDateFormat("mm").format(cal.getTime());
		sb.append(m);
		//Fermer la paranthese
		sb.append(")");
		return sb.toString();
	}
	
	/**
	 * Mettre une date a partir d'un string
	 * @param str_date  /!  La date doit avoir le format : "dd/MM/yyyy"
	 * @return  La date
	 * @throws ParseException
	 */
	public static Calendar dateToCalender( String str_date ) throws ParseException{
		DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy"); 
		Date date = formatter.parse(str_date);
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return cal;
	}
	
	public static  Date currentTime() {
		Calendar cal = Calendar.getInstance();
		
		return cal.getTime();
	}


	
}
