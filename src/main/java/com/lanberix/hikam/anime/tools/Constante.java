/*
 * Groups the app's shared constants in nested interfaces: schema version, table names, per-table
 * column lists, server addresses with query-string suffixes, and string keys. Interface fields are
 * implicitly public, static and final.
 */
package com.lanberix.hikam.anime.tools;

public interface Constante {
	
	public interface BD {
		
		/**
		 * Passed to SQLiteOpenHelper by DbConnexion; raising it makes onUpgrade rerun the creation
		 * scripts on existing databases.
		 */
		static final int VERSION = 4;
	}
	
	public interface Table {
		
		// Les hikams
		static final String HIKAMS = "hikams";
		static final String HIKAMS_DELETED = "hikams_del";
		
		// Les akwals
		static final String AKWALS = "akwals";
		static final String AKWALS_DELETED = "akwals_del";
		
		// Les Animes
		static final String ANIMES = "animes";
		static final String ANIMES_DELETED = "animes_del";
		
	}
	
	/**
	 * Each array starts with an id_ column, which matters to any DAO that keys getById and delete
	 * on columns[0].
	 */
	public interface Columns {
		
		// Les hikams
		final static String[] HIKAMS = { "id_hikam","titre","description","image" ,"date_debut","date_fin" };
		
		// Les akwals
		final static String[] AKWALS = { "id_lanberix","nom_auteur","description","image" ,"date_debut","date_fin" };
		
		// Les Animes
		final static String[] ANIMES = { "id_anime","nom_autanm","nom_anime","description","image" ,"date_debut","date_fin" };
	}
	
	public interface Url {
		
		// Le server 
		public static final String SERVER_URL = "http://app-backend.example/v1_2/gcm/register.php";
		
		public static final String HOST = "http://app-backend.example/v1_2/";
		
		/** Le numero du projet */
		public static final String SENDER_ID = "YOUR_SENDER_ID";
		
		/**
		 * Built from HOST when the class initialises. The sync suffixes below begin with & because
		 * callers append them after other query parameters.
		 */
		public final static String MOBILE_APP = HOST+"app_mobile/";
		public final static String SYNCHRONISATION_INIT = "&sync-init&ad&act";
		public final static String SYNCHRONISATION = "&sync&ad&act";
		public final static String SYNCHRONISATION_COMMIT = "&sync-commit&ad-commit&act-commit";
		public final static String SEND_LOG = "&log";
		public final static String  NOTIFICATIONS_MAIL = "notifications@app-backend.example";
	}
	
	
	public interface Key {
		
		/** Les choix de l'utilisateur */
		public static final String CHOICE_LIST = "choices";
		public static final String CHOICE_NAME = "choice";
		public static final String DETAIL_HIKAM = "detactualite";
		public static final String DETAIL_LANBERIX = "detakwal";
		public static final String DETAIL_ANIME = "detanime";
	}

}
