/*
 * Checks that each service's synchronisation writes entities to the local store and that Facade
 * and LanberixDao read them back. The reads covered are listing with a limit, lookup by id, raw
 * where-clause queries, filtering by date, repeated ids and deletes. Every test builds its rows
 * with the static helpers, which fill each field. It hands them to a service together with the
 * Robolectric application context, then reads through Facade.getInstance or a DAO built on that
 * same context.
 */
package com.lanberix.hikam.anime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.gardetec.utils.date.DateManager;
import com.gardetec.utils.model.dao.Criteria;
import com.lanberix.hikam.anime.model.dao.LanberixDao;
import com.lanberix.hikam.anime.model.entity.Anime;
import com.lanberix.hikam.anime.model.entity.Hikam;
import com.lanberix.hikam.anime.model.entity.Lanberix;
import com.lanberix.hikam.anime.service.AnimeService;
import com.lanberix.hikam.anime.service.Facade;
import com.lanberix.hikam.anime.service.HikamService;
import com.lanberix.hikam.anime.service.LanberixService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StoreTest extends AppTestBase {

	/**
	 * Every service, DAO and Facade call in these tests gets this one application context.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * All expected dates are built here with the same pattern as the stored ones, so assertEquals
	 * compares Date values made the same way.
	 */
	static Date at(String date) {
		return DateManager.stringToDate(date, "yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * The description is derived from the title, e.g. titre "a" gives "description a".
	 */
	static Hikam hikam(int id, String titre, String debut, String fin) {
		Hikam hikam = new Hikam();
		hikam.setId(id);
		hikam.setTitre(titre);
		hikam.setDescription("description " + titre);
		hikam.setDateDebut(at(debut));
		hikam.setDateFin(at(fin));
		return hikam;
	}

	static Lanberix akwal(int id, String auteur, String debut, String fin) {
		Lanberix akwal = new Lanberix();
		akwal.setId(id);
		akwal.setNomauteur(auteur);
		akwal.setDescription("قول " + auteur);
		akwal.setDateDebut(at(debut));
		akwal.setDateFin(at(fin));
		return akwal;
	}

	/**
	 * Every anime spans 2026-01-01 to 2026-12-31, so a query date such as 2026-06-01 falls
	 * strictly inside.
	 */
	static Anime anime(int id, String nomanime) {
		Anime anime = new Anime();
		anime.setId(id);
		anime.setNomanime(nomanime);
		anime.setNomautanm("لوفي");
		anime.setDescription("قول");
		anime.setDateDebut(at("2026-01-01 00:00:00"));
		anime.setDateFin(at("2026-12-31 00:00:00"));
		return anime;
	}

	/**
	 * Keeps list order, so the assertions also check the order the store returns.
	 */
	private List<Integer> ids(List<Hikam> hikams) {
		List<Integer> ids = new ArrayList<>();
		for (Hikam hikam : hikams) {
			ids.add(hikam.getId());
		}
		return ids;
	}

	@Test
	public void listsNewestFirstUpToTheLimitAndFindsById() {
		// The ids are inserted as 1, 3, 2 with identical dates, so neither insertion order nor
		// date can explain the order asserted below.
		new HikamService().synchronisation(Arrays.asList(hikam(1, "a", "2026-01-01 00:00:00", "2026-02-01 00:00:00"),
				hikam(3, "c", "2026-01-01 00:00:00", "2026-02-01 00:00:00"),
				hikam(2, "b", "2026-01-01 00:00:00", "2026-02-01 00:00:00")), context);
		Facade facade = Facade.getInstance(context);

		// The limit is passed as a string. "2" keeps two rows, and only descending id order gives
		// 3, 2 from the inserts 1, 3, 2.
		assertEquals(Arrays.asList(3, 2), ids(facade.listHikam("2")));
		assertEquals("b", facade.getHikamById(2).getTitre());
		assertEquals(at("2026-02-01 00:00:00"), facade.getHikamById(2).getDateFin());
		// An unknown id yields null rather than an exception.
		assertNull(facade.getHikamById(99));
		Criteria criteria = new Criteria();
		// The where clause is raw SQL against the column name titre.
		criteria.setWhereClause("titre = 'c'");
		assertEquals(Arrays.asList(3), ids(facade.hikamQueryBy(criteria)));
	}

	@Test
	public void byDateKeepsOnlyRowsInForceWithStrictBounds() {
		// Row 2 lies wholly in 2025, so only row 1 can be in force in March 2026.
		new HikamService().synchronisation(Arrays.asList(hikam(1, "in", "2026-03-01 00:00:00", "2026-04-01 00:00:00"),
				hikam(2, "out", "2025-01-01 00:00:00", "2025-02-01 00:00:00")), context);
		new LanberixService().synchronisation(Arrays.asList(akwal(1, "x", "2026-03-01 00:00:00", "2026-04-01 00:00:00")), context);
		Facade facade = Facade.getInstance(context);

		assertEquals(Arrays.asList(1), ids(facade.getHikamByDate(at("2026-03-15 12:00:00"))));
		// Both bounds are exclusive: a date equal to the start (here) or to the end (next line)
		// matches nothing.
		assertTrue(facade.getHikamByDate(at("2026-03-01 00:00:00")).isEmpty());
		assertTrue(facade.getHikamByDate(at("2026-04-01 00:00:00")).isEmpty());
		// The Lanberix lookup returns a single entity, and null when none is in force.
		assertEquals(1, facade.getLanberixByDate(at("2026-03-15 12:00:00")).getId());
		assertNull(facade.getLanberixByDate(at("2026-05-01 00:00:00")));
		// No anime was synced in this test, so the date lookup finds nothing.
		assertNull(facade.getAnimeByDate(at("2026-05-01 00:00:00")));
	}

	@Test
	public void synchronisationInsertsThenUpdatesById() {
		new AnimeService().synchronisation(Arrays.asList(anime(7, "first")), context);
		// A second sync with the same id 7 replaces the row instead of adding one.
		new AnimeService().synchronisation(Arrays.asList(anime(7, "second")), context);
		Facade facade = Facade.getInstance(context);

		assertEquals(1, facade.listAnime("10").size());
		assertEquals("second", facade.getAnimeById(7).getNomanime());
		assertEquals(at("2026-01-01 00:00:00"), facade.getAnimeByDate(at("2026-06-01 00:00:00")).getDateDebut());
	}

	@Test
	public void deletesKnownIdsAndCriteriaAndGivesDistinctColumnValues() {
		LanberixService service = new LanberixService();
		service.synchronisation(Arrays.asList(akwal(1, "b", "2026-01-01 00:00:00", "2026-02-01 00:00:00"),
				akwal(2, "a", "2026-01-01 00:00:00", "2026-02-01 00:00:00"),
				akwal(3, "b", "2026-01-01 00:00:00", "2026-02-01 00:00:00"),
				akwal(4, "c", "2026-01-01 00:00:00", "2026-02-01 00:00:00")), context);
		LanberixDao dao = new LanberixDao(context);

		// The authors are inserted as b, a, b, c. The result is distinct and sorted, since
		// first-seen order would give b, a, c.
		assertEquals(Arrays.asList("a", "b", "c"), dao.getByColumn("nom_auteur"));
		// Id 99 is absent and is passed over without error, leaving ids 1, 2 and 3.
		service.synchronisationDelete(Arrays.asList(4, 99), context);
		Criteria criteria = new Criteria();
		criteria.setWhereClause("nom_auteur = 'a'");
		// This removes id 2, so ids 1 and 3 remain, both with author "b".
		dao.delete(criteria);
		assertEquals(Arrays.asList("b"), dao.getByColumn("nom_auteur"));
		assertEquals(2, Facade.getInstance(context).listLanberix("10").size());
	}
}
