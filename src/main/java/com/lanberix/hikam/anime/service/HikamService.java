/*
 * Writes synced hikam records into local storage and reads hikams for a date. synchronisation and
 * synchronisationDelete each build a local HikamDao from their context argument, so they work with
 * the no-arg constructor; getByDate relies on the field, which only the Context constructor sets.
 */
package com.lanberix.hikam.anime.service;

import android.content.Context;

import com.lanberix.hikam.anime.model.dao.HikamDao;
import com.lanberix.hikam.anime.model.entity.Hikam;

import java.util.Date;
import java.util.List;

public class HikamService  {

  HikamDao hikamDao;

  public  HikamService(){

  }
  public HikamService(Context context){
    this.hikamDao=new HikamDao(context);
  }

  
    public void synchronisation(List<Hikam> hikamList, Context context){
        HikamDao hikamDao=new HikamDao(context);
        for (Hikam hikam : hikamList) {
        // Upsert by id: an unknown id is inserted, a known one updated.
        if(hikamDao.getById(hikam.getId())==null){
          hikamDao.insert(hikam);
        }
        else{
          hikamDao.update(hikam);
        }
      }
    }

    public void synchronisationDelete(List<Integer> hikamList, Context context){
      HikamDao hikamDao=new HikamDao(context);
        for (int hikam : hikamList) {
            // Deleting only ids that exist means absent or repeated ids cause no change.
            if(hikamDao.getById(hikam)!=null){
              hikamDao.delete(hikam);
            }
        }
    }


  public List<Hikam> getByDate(Date date){
    return hikamDao.getByDate(date);
  }
}
