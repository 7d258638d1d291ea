/*
 * Keeps one SQLiteOpenHelper, one readable and one writable database handle in static fields
 * shared by every caller in the process. readOpen and writeOpen build the helper on first use with
 * the Context then given, and ignore later Contexts. The schema version comes from BD.VERSION. On
 * first creation, or when that version rises, both raw SQL scripts are read and run statement by
 * statement.
 */
package com.gardetec.utils.model.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.lanberix.hikam.anime.R;
import com.lanberix.hikam.anime.tools.Constante.BD;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Cette classe k'ai besoin de Context pour crire et lire dans la BD.
 * 
 */
public class DbConnexion extends SQLiteOpenHelper {

	/**
	 * La variable reference
	 */
	private static SQLiteDatabase readInstance = null;

	/**
	 * Instance de la Class
	 */
	private static DbConnexion _instance = null;

	/**
	 * La variable reference
	 */
	private static SQLiteDatabase writeInstance = null;

	/**
	 * Context
	 */
	private Context context;


	
	/**
	 * Le constructeur de la classe
	 * 
	 * @param ctx
	 */
	private DbConnexion(Context ctx) {
		super(ctx, ctx.getResources().getString(R.string.db_name), null,BD.VERSION);
		context = ctx;
	}

	/**
	 * Ouvrir la base de donnee en lecture.
	 * 
	 * @param ctx
	 * @return
	 */
	public static SQLiteDatabase readOpen(Context ctx) {
		if (readInstance == null) {
			if (_instance == null) {
				_instance = new DbConnexion(ctx);
			}
			readInstance = _instance.getReadableDatabase();
		}
		return readInstance;
	}

	/**
	 * Ouvrir la base de donnee en ecriture.
	 * 
	 * @param ctx
	 * @return
	 */
	public static SQLiteDatabase writeOpen(Context ctx) {
		if (writeInstance == null) {
			if (_instance == null) {
				_instance = new DbConnexion(ctx);
			}
			writeInstance = _instance.getWritableDatabase();
		}
		return writeInstance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		/** Creation des Tables. */
		try {
			String content_a = contenuFileScript(R.raw.script);
			String content_b = contenuFileScript(R.raw.script_suite);
			String[] content = { content_a, content_b };

			for (String script : content) {
				// Statements are split only where a semicolon is directly followed by a newline.
				// Each script must end its statements that way, and the reader below rejoins lines
				// with "\n" to keep that separator.
				String[] loopSql = script.split(";\n");
				Log.i("AppLog", "size of script" + loopSql.length);
				for (String sql : loopSql) {
					db.execSQL(sql);
				}
			}
		} catch (IOException e) {
			// The exception is printed and not rethrown, so onCreate returns normally.
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// TODO mettre tout les script de suppressions...
		onCreate(db);
	}

	private String contenuFileScript(int resource) throws IOException {
		InputStream raw = context.getResources().openRawResource(resource);
		InputStreamReader isr = new InputStreamReader(raw);
		BufferedReader br = new BufferedReader(isr, 2048);
		String line = br.readLine();
		StringBuffer sb = new StringBuffer(line + "\n");
		while (line != null) {
			line = br.readLine();
			// Lines whose trimmed text is the word null are dropped; every other line, blank ones
			// included, is kept.
			if (line != null && !line.trim().equals("null")) {
				sb.append(line + "\n");
			}
		}
		br.close();
		return sb.toString();
	}
}
