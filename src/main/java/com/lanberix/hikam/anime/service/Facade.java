/*
 * Single entry point for reading hikam, lanberix and anime data. Date lookups go through the
 * service objects, while id, criteria and latest-N queries go straight to the DAOs, and all six
 * are built from the context given to the constructor.
 */
package com.lanberix.hikam.anime.service;

import android.content.Context;

import com.lanberix.hikam.anime.model.dao.LanberixDao;
import com.lanberix.hikam.anime.model.dao.AnimeDao;
import com.lanberix.hikam.anime.model.dao.HikamDao;
import com.lanberix.hikam.anime.model.entity.Lanberix;
import com.lanberix.hikam.anime.model.entity.Anime;
import com.lanberix.hikam.anime.model.entity.Hikam;
import com.lanberix.hikam.anime.tools.Constante;
import com.gardetec.utils.model.dao.Criteria;

import java.util.Date;
import java.util.List;

public class Facade {
	private static Facade instance;

	/**
	 * Created on the first call; the context of that first call backs every later use, and
	 * contexts passed afterwards are ignored.
	 */
	public static Facade getInstance (Context context){
		if(instance==null){
			instance = new Facade(context);
		}
		return instance;
	}

	/**
	 * Public, so callers can also build separate instances apart from the shared one.
	 */
	public Facade(Context context){
		 hikamService =new HikamService(context);
		 hikamDao =new HikamDao(context);
		 lanberixService =new LanberixService(context);
		 lanberixDao =new LanberixDao(context);
		 animeService =new AnimeService(context);
		 animeDao =new AnimeDao(context);
	}
	private HikamService hikamService;
	private HikamDao hikamDao;
	private LanberixService lanberixService;
	private LanberixDao lanberixDao;
	private AnimeService animeService;
	private AnimeDao animeDao;


	//***************************************************All Getters *******************************************************************************

    // Hikam=====

    public List<Hikam> hikamQueryBy(Criteria argCriteria){
		return hikamDao.getByCriteria(argCriteria);
	}

	/**
	 * Hikams come back as a list of every match the DAO finds for the date.
	 */
	public List<Hikam> getHikamByDate(Date date){
		return hikamService.getByDate(date);
	}

	public Hikam getHikamById(int idHikam){
		return hikamDao.getById(idHikam);
	}

	/**
	 * Orders by the first HIKAMS column descending and passes nombreligne unchanged as the limit;
	 * for example "10" returns the ten rows with the highest first-column values, which the parser
	 * fills with the id.
	 */
	public List<Hikam> listHikam(String nombreligne){
		Criteria criteria = new Criteria();
		criteria.setOrderByClause(Constante.Columns.HIKAMS[0]+" desc");
		criteria.setLimitClause(nombreligne);
		return hikamDao.getByCriteria(criteria);
	}

    // Lanberix=====

	public List<Lanberix> lanberixQueryBy(Criteria argCriteria){
		return lanberixDao.getByCriteria(argCriteria);
	}

	/**
	 * Unlike the hikam lookup, this returns a single Lanberix rather than a list.
	 */
	public Lanberix getLanberixByDate(Date date){
		return lanberixService.getByDate(date);
	}

	public Lanberix getLanberixById(int idLanberix){
		return lanberixDao.getById(idLanberix);
	}

	/**
	 * Same newest-first query as listHikam, keyed on the first AKWALS column.
	 */
	public List<Lanberix> listLanberix(String nombreligne){
		Criteria criteria = new Criteria();
		criteria.setOrderByClause(Constante.Columns.AKWALS[0]+" desc");
		criteria.setLimitClause(nombreligne);
		return lanberixDao.getByCriteria(criteria);
	}

    // Anime=====

	public List<Anime> animeQueryBy(Criteria argCriteria){
		return animeDao.getByCriteria(argCriteria);
	}

	public Anime getAnimeByDate(Date date){
		return animeService.getByDate(date);
	}

	public Anime getAnimeById(int idHikam){
		return animeDao.getById(idHikam);
	}

	/**
	 * Same newest-first query, keyed on the first ANIMES column.
	 */
	public List<Anime> listAnime(String nombreligne){
		Criteria criteria = new Criteria();
		criteria.setOrderByClause(Constante.Columns.ANIMES[0]+" desc");
		criteria.setLimitClause(nombreligne);
		return animeDao.getByCriteria(criteria);
	}

}
