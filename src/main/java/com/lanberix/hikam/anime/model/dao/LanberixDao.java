/*
 * Maps the akwals table to Lanberix objects for GenericDao. A row is read by column position as
 * id, author name, description, image, start and end, and is written back under literal column
 * names. Dates are stored as yyyy-MM-dd HH:mm:ss text. getByDate finds the entry whose date range
 * holds a given moment.
 */
package com.lanberix.hikam.anime.model.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanberix.hikam.anime.model.entity.Lanberix;
import com.lanberix.hikam.anime.tools.Constante;
import com.gardetec.utils.date.DateManager;
import com.gardetec.utils.model.dao.Criteria;
import com.gardetec.utils.model.dao.DbConnexion;
import com.gardetec.utils.model.dao.GenericDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LanberixDao extends GenericDao<Lanberix>{

	public LanberixDao(Context context) {
		super(context, Lanberix.class);
		setTableName("akwals");
		setColumns(Constante.Columns.AKWALS);
	}
	
	@Override
	public void update(Lanberix object) {
		ContentValues content= getContentValues(object);
		SQLiteDatabase database= DbConnexion.writeOpen(getContext());
		
		// The id is appended into the WHERE text as a number; the row whose AKWALS[0] column
		// equals it is overwritten with every field, id included.
		database.update(getTableName(), content,
				Constante.Columns.AKWALS[0]+" = "+object.getId(), null);
	}	

	@Override
	public List<Lanberix> mappingToList(Cursor cursor) {
		List<Lanberix> result= new ArrayList<Lanberix>();
		if(cursor.getCount()!= 0){
			// getCount() bounds the loop, and each moveToNext from before the first row lands on
			// the next one; the cursor is closed even when empty.
			for (int i= 0; i<cursor.getCount(); i++) {
				cursor.moveToNext();
				Lanberix lanberix= mappingToObject(cursor);
				result.add(lanberix);
			}
		}
		cursor.close();
		return result;
	}

	@Override
	public Lanberix mappingToObject(Cursor cursor) {
		Lanberix lanberix=null;
		if(cursor.getCount()!= 0){
			int i=0;
			lanberix= new Lanberix();
			// Reading starts at index 0 and must follow the cursor's column order; null is
			// returned instead when there are no rows.
			lanberix.setId(cursor.getInt(i++));
			lanberix.setNomauteur(cursor.getString(i++));
			lanberix.setDescription(cursor.getString(i++));
			lanberix.setImage(cursor.getString(i++));
			lanberix.setDateDebut(DateManager.stringToDate
					(cursor.getString(i++), 
							"yyyy-MM-dd HH:mm:ss"));
			lanberix.setDateFin(DateManager.stringToDate
					(cursor.getString(i++), 
							"yyyy-MM-dd HH:mm:ss"));
		}
		return lanberix;
	}

	@Override
	public ContentValues getContentValues(Lanberix object) {
		ContentValues content= new ContentValues();
		content.put("id_lanberix", object.getId());
		content.put("nom_auteur", object.getNomauteur());
		content.put("description", object.getDescription());
		content.put("image", object.getImage());
		content.put("date_debut", DateManager.dateToString(object.getDateDebut(), "yyyy-MM-dd HH:mm:ss"));
		content.put("date_fin", DateManager.dateToString(object.getDateFin(), "yyyy-MM-dd HH:mm:ss"));

		return content;
	}
	
	public Lanberix getByDate(Date date){
		Criteria criteria=new Criteria();
		StringBuffer whereClause=new StringBuffer();
		// Bounds are strict, and the zero-padded fixed pattern lets SQLite compare the date text
		// in time order.
		whereClause.append("date_debut < \"");
		whereClause.append(DateManager.dateToString(date, "yyyy-MM-dd HH:mm:ss"));
		whereClause.append("\" and date_fin > \"");
		whereClause.append(DateManager.dateToString(date, "yyyy-MM-dd HH:mm:ss"));
		whereClause.append("\"");
		criteria.setWhereClause(whereClause.toString());
		List<Lanberix> akwals=getByCriteria(criteria);
		// Null when no entry covers the moment; the first matching row otherwise.
		return akwals.isEmpty()? null:akwals.get(0);
		
	}

}
