/*
 * Maps the hikams table to Hikam objects for GenericDao. Reading goes by column position and
 * writing by the names in getColumns(), both in the order id, title, description, image, start,
 * end. Dates are stored as yyyy-MM-dd HH:mm:ss text. getByDate returns every Hikam whose date
 * range strictly contains a given moment.
 */
package com.lanberix.hikam.anime.model.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lanberix.hikam.anime.model.entity.Hikam;
import com.lanberix.hikam.anime.tools.Constante;
import com.gardetec.utils.date.DateManager;
import com.gardetec.utils.model.dao.Criteria;
import com.gardetec.utils.model.dao.DbConnexion;
import com.gardetec.utils.model.dao.GenericDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HikamDao extends GenericDao<Hikam>{

	public HikamDao(Context context) {
		super(context, Hikam.class);
		setTableName("hikams");
		setColumns(Constante.Columns.HIKAMS);
	}

	@Override
	public void update(Hikam object) {
		ContentValues content= getContentValues(object);
		SQLiteDatabase database= DbConnexion.writeOpen(getContext());

		// Rows match on HIKAMS[0] equal to the object's id.
		database.update(getTableName(), content,
				Constante.Columns.HIKAMS[0]+" = "+object.getId(), null);
	}	

	@Override
	public List<Hikam> mappingToList(Cursor cursor) {
		List<Hikam> result= new ArrayList<Hikam>();
		// Steps through every row from before the first; the cursor is closed here, so callers
		// must not reuse it.
		if(cursor.getCount()!= 0){
			for (int i= 0; i<cursor.getCount(); i++) {
				cursor.moveToNext();
				Hikam hikam= mappingToObject(cursor);
				result.add(hikam);
			}
		}
		cursor.close();
		return result;
	}

	@Override
	public Hikam mappingToObject(Cursor cursor) {
		Hikam hikam=null;
		// Returns null when the cursor has no rows; the caller must already have moved it onto a
		// row.
		if(cursor.getCount()!= 0){
			int i=0;
			hikam= new Hikam();
			hikam.setId(cursor.getInt(i++));
			hikam.setTitre(cursor.getString(i++));
			hikam.setDescription(cursor.getString(i++));
			hikam.setImage(cursor.getString(i++));
			hikam.setDateDebut(DateManager.stringToDate
					(cursor.getString(i++), 
							"yyyy-MM-dd HH:mm:ss"));
			hikam.setDateFin(DateManager.stringToDate
					(cursor.getString(i++), 
							"yyyy-MM-dd HH:mm:ss"));
		}
		return hikam;
	}

	@Override
	public ContentValues getContentValues(Hikam object) {
		ContentValues content= new ContentValues();
		int i=0;
		// Names come from getColumns() by index, so HIKAMS must hold at least six names in this
		// order, matching what mappingToObject reads.
		content.put(getColumns()[i++], object.getId());
		content.put(getColumns()[i++], object.getTitre());
		content.put(getColumns()[i++], object.getDescription());
		content.put(getColumns()[i++], object.getImage());
		content.put(getColumns()[i++], DateManager.dateToString(object.getDateDebut(), "yyyy-MM-dd HH:mm:ss"));
		content.put(getColumns()[i++], DateManager.dateToString(object.getDateFin(), "yyyy-MM-dd HH:mm:ss"));

		return content;
	}

	public List<Hikam> getByDate(Date date){
		Criteria criteria=new Criteria();
		StringBuffer whereClause=new StringBuffer();
		// Text comparison works because the pattern is fixed-width and zero-padded; strict bounds
		// leave out rows starting or ending exactly at date.
		whereClause.append("date_debut < \"");
		whereClause.append(DateManager.dateToString(date, "yyyy-MM-dd HH:mm:ss"));
		whereClause.append("\" and date_fin > \"");
		whereClause.append(DateManager.dateToString(date, "yyyy-MM-dd HH:mm:ss"));
		whereClause.append("\"");
		criteria.setWhereClause(whereClause.toString());
		List<Hikam> hikams=getByCriteria(criteria);
		
		Log.e("AppLog",  " la taille de hikame "+hikams.size());
		// Returns an empty list, not null, when nothing matches, unlike the single-result
		// getByDate of the other DAOs.
		return hikams;

	}
}
