package com.lanberix.hikam.anime.service;

import android.content.Context;

import com.lanberix.hikam.anime.model.dao.AnimeDao;
import com.lanberix.hikam.anime.model.entity.Anime;

import java.util.Date;
import java.util.List;

/**
 * getByDate needs the Context constructor, because the no-arg one leaves animeDao null. The
 * synchronisation methods build their own DAO from the given context, so they work with either
 * constructor.
 */
public class AnimeService  {

  AnimeDao animeDao;

  public  AnimeService(){


  }
  public AnimeService(Context context){
    this.animeDao=new AnimeDao(context);
  }

  
    /**
     * This is an upsert keyed on id: insert when getById finds nothing, otherwise update.
     */
    public void synchronisation(List<Anime> hikamList, Context context){
        AnimeDao animeDao=new AnimeDao(context);
        for (Anime hikam : hikamList) {
        if(animeDao.getById(hikam.getId())==null){
          animeDao.insert(hikam);
        }
        else{
          animeDao.update(hikam);
        }
      }
    }

    public void synchronisationDelete(List<Integer> animeList, Context context){
      AnimeDao animeDao=new AnimeDao(context);
        // Ids not present locally are skipped, so repeated or unknown ids are harmless.
        for (int hikam : animeList) {
            if(animeDao.getById(hikam)!=null){
              animeDao.delete(hikam);
            }
        }
    }


  public Anime getByDate(Date date){
    return animeDao.getByDate(date);
  }
}
