/*
 * Writes synced anime records into local storage and reads the anime for a date. The sync methods
 * build their own AnimeDao from the passed context, so they work after the no-arg constructor,
 * while getByDate uses the field and needs the Context constructor.
 */
package com.lanberix.hikam.anime.service;

import android.content.Context;

import com.lanberix.hikam.anime.model.dao.AnimeDao;
import com.lanberix.hikam.anime.model.entity.Anime;

import java.util.Date;
import java.util.List;

public class AnimeService  {

  AnimeDao animeDao;

  public  AnimeService(){


  }
  public AnimeService(Context context){
    this.animeDao=new AnimeDao(context);
  }

  
    public void synchronisation(List<Anime> animeList, Context context){
        AnimeDao animeDao=new AnimeDao(context);
        for (Anime anime : animeList) {
        // Upsert by id: a stored row is updated, an unknown id is inserted.
        if(animeDao.getById(anime.getId())==null){
          animeDao.insert(anime);
        }
        else{
          animeDao.update(anime);
        }
      }
    }

    public void synchronisationDelete(List<Integer> animeList, Context context){
      AnimeDao animeDao=new AnimeDao(context);
        for (int anime : animeList) {
            // Ids with no stored row are skipped, so repeated or stale deletions change nothing.
            if(animeDao.getById(anime)!=null){
              animeDao.delete(anime);
            }
        }
    }


  public Anime getByDate(Date date){
    return animeDao.getByDate(date);
  }
}
