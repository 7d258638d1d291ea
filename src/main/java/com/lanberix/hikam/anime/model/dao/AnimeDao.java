/*
 * Maps the animes table to Anime objects for GenericDao. Rows are read into objects by column
 * position, and objects are written back under literal column names. Both dates go through the
 * text pattern yyyy-MM-dd HH:mm:ss so they round-trip. getByDate returns the Anime whose date
 * range holds a given moment.
 */
package com.lanberix.hikam.anime.model.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanberix.hikam.anime.model.entity.Anime;
import com.lanberix.hikam.anime.tools.Constante;
import com.gardetec.utils.date.DateManager;
import com.gardetec.utils.model.dao.Criteria;
import com.gardetec.utils.model.dao.DbConnexion;
import com.gardetec.utils.model.dao.GenericDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AnimeDao extends GenericDao<Anime>{

	public AnimeDao(Context context) {
		super(context, Anime.class);
		setTableName("animes");
		setColumns(Constante.Columns.ANIMES);
	}

	@Override
	public void update(Anime object) {
		ContentValues content= getContentValues(object);
		SQLiteDatabase database= DbConnexion.writeOpen(getContext());

		// Matches the row whose first listed column equals the id; the written values include the
		// id too.
		database.update(getTableName(), content,
				Constante.Columns.ANIMES[0]+" = "+object.getId(), null);
	}	

	@Override
	public List<Anime> mappingToList(Cursor cursor) {
		List<Anime> result= new ArrayList<Anime>();
		if(cursor.getCount()!= 0){
			// Expects the cursor before its first row; each moveToNext advances one row, and the
			// cursor is closed afterwards, empty or not.
			for (int i= 0; i<cursor.getCount(); i++) {
				cursor.moveToNext();
				Anime anime= mappingToObject(cursor);
				result.add(anime);
			}
		}
		cursor.close();
		return result;
	}

	@Override
	public Anime mappingToObject(Cursor cursor) {
		Anime anime=null;
		// Null on an empty cursor; otherwise reads the row the cursor is on, in the order id,
		// Nomautanm, Nomanime, description, image, start, end.
		if(cursor.getCount()!= 0){
			int i=0;
			anime= new Anime();
			anime.setId(cursor.getInt(i++));
			anime.setNomautanm(cursor.getString(i++));
			anime.setNomanime(cursor.getString(i++));
			anime.setDescription(cursor.getString(i++));
			anime.setImage(cursor.getString(i++));
			anime.setDateDebut(DateManager.stringToDate
					(cursor.getString(i++), 
							"yyyy-MM-dd HH:mm:ss"));
			anime.setDateFin(DateManager.stringToDate
					(cursor.getString(i++), 
							"yyyy-MM-dd HH:mm:ss"));
		}
		return anime;
	}

	@Override
	public ContentValues getContentValues(Anime object) {
		ContentValues content= new ContentValues();
		content.put("id_anime", object.getId());
		content.put("nom_autanm", object.getNomautanm());
		content.put("nom_anime", object.getNomanime());
		content.put("description", object.getDescription());
		content.put("image", object.getImage());
		content.put("date_debut", DateManager.dateToString(object.getDateDebut(), "yyyy-MM-dd HH:mm:ss"));
		content.put("date_fin", DateManager.dateToString(object.getDateFin(), "yyyy-MM-dd HH:mm:ss"));

		return content;
	}

	public Anime getByDate(Date date){
		Criteria criteria=new Criteria();
		StringBuffer whereClause=new StringBuffer();
		// Dates compare as text in SQL, and the fixed-width, zero-padded pattern makes text order
		// match time order. Both bounds are strict, so a row whose date_debut or date_fin equals
		// the moment is not matched.
		whereClause.append("date_debut < \"");
		whereClause.append(DateManager.dateToString(date, "yyyy-MM-dd HH:mm:ss"));
		whereClause.append("\" and date_fin > \"");
		whereClause.append(DateManager.dateToString(date, "yyyy-MM-dd HH:mm:ss"));
		whereClause.append("\"");
		criteria.setWhereClause(whereClause.toString());
		List<Anime> animes=getByCriteria(criteria);
		// Gives null when no range matches, and only the first row when several do.
		return animes.isEmpty()? null:animes.get(0);

	}

}
