package com.lanberix.hikam.anime.tools;

/**
 * Cette interface est active lorsque la synchronisation est termine
 *
 */
public interface SyncherListener {

	/** Cette methode c'est activee a la terminaison de la synchronisation */
	public void onSyncEnds();
	
}
