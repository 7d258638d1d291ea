package com.gardetec.utils.model.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for table-backed data access objects. A subclass sets tableName and columns and maps
 * between T and rows through getContentValues, mappingToObject and mappingToList. Every query
 * opens its handle through DbConnexion, so all DAOs share the same cached connections. getById and
 * delete(int) treat columns[0] as the key column, so columns must be set before they run. Cursors
 * given to mappingToList pass to the subclass. getById and mappingToListString close their own.
 */
public abstract class GenericDao<T> {

	private Class<T> persistantClass;
	protected String tableName;
	/**
	 * Used as the projection of every row query; if left null, SQLite returns all columns.
	 */
	private String[] columns;
	/**
	 * Also supplies the Context for DbConnexion's first open, if no handle exists yet.
	 */
	private Context context;

	public GenericDao(Context context, Class<T> classe) {
		super();
		this.persistantClass = classe;
		this.context = context;
	}

	public List<T> getAll() {
		SQLiteDatabase db = DbConnexion.writeOpen(context);
		Cursor cursor = db.query(tableName, columns, null, null, null, null,
				null);
		return mappingToList(cursor);
	}

	/**
	 * Recuperer une liste selon un critere.
	 * 
	 * @param criteria
	 * @return
	 */
	public List<T> getByCriteria(Criteria criteria) {
		SQLiteDatabase db = DbConnexion.readOpen(context);
		// Criteria supplies every clause except selection arguments, which are always null here,
		// so values must be written into the where clause itself.
		Cursor cursor = db.query(tableName, columns, 
				criteria.getWhereClause(),
				null, 
				criteria.getGroupByClause(), 
				criteria.getHavingClause(), 
				criteria.getOrderByClause(),
				criteria.getLimitClause());
		return mappingToList(cursor);
	}

	/**
	 * Mettre a jour une T
	 * 
	 * @param object
	 */
	public abstract void update(T object) ;
	
	/**
	 * Ajouter une T
	 * 
	 * @param object
	 */
	public void insert(T object) {
		ContentValues contentValues = getContentValues(object);
		SQLiteDatabase db = DbConnexion.writeOpen(getContext());
		db.insert(getTableName(), null, contentValues);
	}

	/**
	 * Recuperer une T par son id.
	 * 
	 * @param id l'identifiant de T
	 * @return la T correspondante
	 */
	public T getById(int id) {
		SQLiteDatabase db = DbConnexion.readOpen(context);
		// The int id is concatenated straight into the clause: a key column id and id 7 give "id =
		// 7".
		String where = columns[0] + " = " + id;
		Cursor cursor = db.query(tableName, columns, where, null, null, null,null);
		// mappingToObject receives the cursor already placed on the first matching row.
		cursor.moveToFirst();
		T object = mappingToObject(cursor);
		cursor.close();
		return object;
	}

	/**
	 * Recuperer les valeurs distinctes d'une colonne.
	 * 
	 * @param column
	 * @return
	 */
	public List<String> getByColumn(String column) {
		SQLiteDatabase db = DbConnexion.readOpen(context);
		String[] columnQuerry = {column};
		Cursor cursor = db.query(true,  // distinct
								 tableName, columnQuerry, 
								 null, 
								 null,
								 null,
								 null, 
								 column,
								 null);
		return mappingToListString(cursor, column);
	}
	
	/**
	 * Recuperer les valeurs distinctes d'une colonne selon un critere.
	 * 
	 * @param column
	 * @param criteria
	 * @return
	 */
	public List<String> getByColumn(String column, Criteria criteria) {
		SQLiteDatabase db = DbConnexion.readOpen(context);
		String[] columnQuerry = {column};
		Cursor cursor = db.query(true,  // distinct
								 tableName, columnQuerry, 
								 criteria.getWhereClause(), 
								 null,
								 criteria.getGroupByClause(),
								 criteria.getHavingClause(),
								 column,
								 criteria.getLimitClause());
		return mappingToListString(cursor, column);
	}

	/**
	 * Cette methode permet de supprimer une T
	 * @param id
	 */
	public void delete(int id) {
		SQLiteDatabase db = DbConnexion.writeOpen(context);
		String where = columns[0] + " = " + id;
		int count = db.delete(tableName, where, null);
		Log.e("AppLog", "Nombre de ligne supprimees : " + count);
	}
	
	/**
	 * Cette methode permet de supprimer les T selon un critere
	 * @param criteria
	 */
	public void delete(Criteria criteria) {
		SQLiteDatabase db = DbConnexion.writeOpen(context);
		// If the criteria gives a null where clause, SQLiteDatabase.delete removes every row of
		// the table.
		int count = db.delete(tableName, criteria.getWhereClause(), null);
		Log.e("AppLog", "Nombre de ligne supprimees : " + count);
	}

	public abstract ContentValues getContentValues(T object);

	public abstract T mappingToObject(Cursor cursor);

	public abstract List<T> mappingToList(Cursor cursor);

	protected List<String> mappingToListString(Cursor cursor, String column) {
		List<String> liste = new ArrayList<String>();
		for (int i = 0; i < cursor.getCount(); i++) {
			// The cursor starts before the first row, so moving next before each read visits every
			// row once. Index 0 is the only column getByColumn selects.
			cursor.moveToNext();
			String elt = cursor.getString(0);

			liste.add(elt);
		}
		cursor.close();
		return liste;
	}

	public Class<T> getPersistantClass() {
		return persistantClass;
	}

	protected void setPersistantClass(Class<T> persistantClass) {
		this.persistantClass = persistantClass;
	}

	public String getTableName() {
		return tableName;
	}

	protected void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String[] getColumns() {
		return columns;
	}

	protected void setColumns(String[] columns) {
		this.columns = columns;
	}

	public Context getContext() {
		return context;
	}

	protected void setContext(Context context) {
		this.context = context;
	}

}
