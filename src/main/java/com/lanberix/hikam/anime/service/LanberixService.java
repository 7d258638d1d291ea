package com.lanberix.hikam.anime.service;

import android.content.Context;

import com.lanberix.hikam.anime.model.dao.LanberixDao;
import com.lanberix.hikam.anime.model.entity.Lanberix;

import java.util.Date;
import java.util.List;

/**
 * getByDate needs the Context constructor, because the no-arg one leaves lanberixDao null. The
 * synchronisation methods build their own DAO from the given context, so they work with either
 * constructor.
 */
public class LanberixService  {

  LanberixDao lanberixDao;

  public  LanberixService(){


  }
  public LanberixService(Context context){
    this.lanberixDao =new LanberixDao(context);
  }

  
    /**
     * This is an upsert keyed on id: insert when getById finds nothing, otherwise update.
     */
    public void synchronisation(List<Lanberix> lanberixList, Context context){
        LanberixDao lanberixDao=new LanberixDao(context);
        for (Lanberix lanberix : lanberixList) {
        if(lanberixDao.getById(lanberix.getId())==null){
          lanberixDao.insert(lanberix);
        }
        else{
          lanberixDao.update(lanberix);
        }
      }
    }

    public void synchronisationDelete(List<Integer> lanberixList, Context context){
      LanberixDao lanberixDao=new LanberixDao(context);
        // Ids not present locally are skipped, so repeated or unknown ids are harmless.
        for (int lanberix : lanberixList) {
            if(lanberixDao.getById(lanberix)!=null){
              lanberixDao.delete(lanberix);
            }
        }
    }


  public Lanberix getByDate(Date date){
    return lanberixDao.getByDate(date);
  }
}
