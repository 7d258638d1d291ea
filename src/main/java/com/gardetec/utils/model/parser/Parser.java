/*
 * Base class for parsers that hold a raw text payload, which a subclass's parse() turns into
 * values and reports success as a boolean. The helpers read an int, string or date from a JSON
 * object, or from the object at a given index of a JSON array, so every subclass shares one date
 * pattern.
 */
package com.gardetec.utils.model.parser;

import com.gardetec.utils.date.DateManager;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class Parser {
	
	private String data;
	public Parser(String data){
		this.data=data;
	}
	public abstract boolean parse();
	
	public int getIntValue(JSONArray jsonArray, String object, int index) throws JSONException {
		return jsonArray.getJSONObject(index).getInt(object);
	}

	public String getStringValue(JSONArray jsonArray, String object, int index) throws JSONException {
		return jsonArray.getJSONObject(index).getString(object);
	}
	
	public Date getDateValue(JSONArray jsonArray, String object, int index) throws JSONException {
		// The field must be a string in the yyyy-MM-dd HH:mm:ss pattern; turning it into a Date is
		// left to DateManager.
		return DateManager.stringToDate(jsonArray.getJSONObject(index).getString(object), "yyyy-MM-dd HH:mm:ss");
	}
	
	public int getIntValue(JSONObject json, String object) throws JSONException {
		return json.getInt(object);
	}

	public String getStringValue(JSONObject json, String object) throws JSONException {
		return json.getString(object);
	}
	
	public Date getDateValue(JSONObject json, String object) throws JSONException {
		return DateManager.stringToDate(json.getString(object), "yyyy-MM-dd HH:mm:ss");
	}
	public String getData() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
	}
}
