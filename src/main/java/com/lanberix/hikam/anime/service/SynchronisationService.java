/*
 * Applies a downloaded synchronisation payload to local storage by parsing it with
 * SynchronisationParser and feeding each list to the matching service. Hikams are handled first,
 * then animes, then lanberix, and within each type upserts run before deletions.
 */
package com.lanberix.hikam.anime.service;

import android.content.Context;
import android.util.Log;

import com.lanberix.hikam.anime.model.entity.Lanberix;
import com.lanberix.hikam.anime.model.entity.Anime;
import com.lanberix.hikam.anime.model.entity.Hikam;
import com.lanberix.hikam.anime.model.parser.SynchronisationParser;

import java.util.List;

public class SynchronisationService {

    /**
     * This writes nothing and returns false when parse() returns false. When parsing succeeds,
     * sections that individually failed arrive as empty lists and cause no changes.
     */
    public boolean synchroniser(String reponse, Context context) {
        SynchronisationParser synchronisationParser = new SynchronisationParser(reponse);
        // A false parse covers invalid JSON, a failed charset decode, or a missing "akwals_del"
        // array.
        if (synchronisationParser.parse()) {
            Log.i("SyncLog", "size HIKAME " + synchronisationParser.getHikamList().size());
            Log.i("SyncLog", "size ANIME " + synchronisationParser.getAnimeList().size());
            Log.i("SyncLog", "size LANBERIX " + synchronisationParser.getLanberixList().size());
            Log.i("SyncLog", "size HIKAME a supprimer " + synchronisationParser.getHikamsDeleted().size());
            Log.i("SyncLog", "size ANIME a supprimer " + synchronisationParser.getAnimesDeleted().size());
            Log.i("SyncLog", "size LANBERIX a supprimer " + synchronisationParser.getLanberixDeleted().size());

            List<Hikam> hikamList = synchronisationParser.getHikamList();
            List<Integer> hikamDeletedList = synchronisationParser.getHikamsDeleted();
            // The no-arg constructor is enough because both sync methods build their own DAO from
            // context; getByDate would not work on this instance.
            HikamService hikamService = new HikamService();
                hikamService.synchronisation(hikamList, context);
                // Deletions run after the upserts, so an id present in both "hikams" and
                // "hikams_del", say 5, is first inserted or updated and then removed.
                hikamService.synchronisationDelete(hikamDeletedList, context);


            List<Anime> animeList = synchronisationParser.getAnimeList();
            List<Integer> animeDeletedList = synchronisationParser.getAnimesDeleted();
            AnimeService animeService = new AnimeService();
                animeService.synchronisation(animeList, context);
                animeService.synchronisationDelete(animeDeletedList, context);


            List<Lanberix> lanberixList = synchronisationParser.getLanberixList();
            List<Integer> lanberixDeletedList = synchronisationParser.getLanberixDeleted();
            LanberixService lanberixService = new LanberixService();
                lanberixService.synchronisation(lanberixList, context);
                lanberixService.synchronisationDelete(lanberixDeletedList, context);
                // The only false result comes from a failed parse.
                return true;
        }
        return false;
    }
}
