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
        if (synchronisationParser.parse()) {
            Log.i("SyncLog", "size HIKAME " + synchronisationParser.getActualiteList().size());
            Log.i("SyncLog", "size ANIME " + synchronisationParser.getSocieteList().size());
            Log.i("SyncLog", "size LANBERIX " + synchronisationParser.getProduitList().size());
            Log.i("SyncLog", "size HIKAME a supprimer " + synchronisationParser.getActualitesDeleted().size());
            Log.i("SyncLog", "size ANIME a supprimer " + synchronisationParser.getSocietesDeleted().size());
            Log.i("SyncLog", "size LANBERIX a supprimer " + synchronisationParser.getProduitsDeleted().size());

            List<Hikam> actualiteList = synchronisationParser.getActualiteList();
            List<Integer> actualiteDeletedList = synchronisationParser.getActualitesDeleted();
            // The no-arg constructor is enough here, since the synchronisation methods create
            // their own DAO from context.
            HikamService actualiteService = new HikamService();
                // For each type, upserts run before deletes, so an id present in both the updated
                // list and the deleted list ends up removed.
                actualiteService.synchronisation(actualiteList, context);
                actualiteService.synchronisationDelete(actualiteDeletedList, context);


            // The types are applied in order: hikams, then animes, then akwals. Each type is
            // independent, and nothing is rolled back across them.
            List<Anime> societeList = synchronisationParser.getSocieteList();
            List<Integer> societeDeletedList = synchronisationParser.getSocietesDeleted();
            AnimeService societeService = new AnimeService();
                societeService.synchronisation(societeList, context);
                societeService.synchronisationDelete(societeDeletedList, context);


            List<Lanberix> produitList = synchronisationParser.getProduitList();
            List<Integer> produitDeletedList = synchronisationParser.getProduitsDeleted();
            LanberixService produitService = new LanberixService();
                produitService.synchronisation(produitList, context);
                produitService.synchronisationDelete(produitDeletedList, context);
                return true;
        }
        return false;
    }
}
