/*
 * Turns a JSON synchronisation payload into three lists of entities to upsert and three lists of
 * ids to delete. parse() builds one JSONObject and hands it to six section readers in a fixed
 * order, each appending to its own field list, and callers read the results through the getters
 * afterwards. Entity readers map the Constante.Columns arrays by position onto setters, and the
 * deletion readers take only the first column of the same arrays as the id key.
 */
package com.lanberix.hikam.anime.model.parser;

import android.util.Log;

import com.lanberix.hikam.anime.model.entity.Lanberix;
import com.lanberix.hikam.anime.model.entity.Anime;
import com.lanberix.hikam.anime.model.entity.Hikam;
import com.lanberix.hikam.anime.tools.Constante;
import com.gardetec.utils.model.parser.Parser;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SynchronisationParser extends Parser{

  /**
   * The six lists start empty and are only appended to, so calling parse() a second time on the
   * same instance adds every record again.
   */
  private List<Hikam> hikamList=new ArrayList<Hikam>();
  private List<Anime> animeList=new ArrayList<Anime>();
  private List<Lanberix> lanberixList=new ArrayList<Lanberix>();

  private List<Integer> hikamsDeleted=new ArrayList<Integer>();
  private List<Integer> animesDeleted=new ArrayList<Integer>();
  private List<Integer> lanberixDeleted=new ArrayList<Integer>();


  public SynchronisationParser(String data) {
    super(data);
  }

  @Override
  public boolean parse() {
    JSONObject jsonObject;
    try {
      // getBytes() encodes with the platform default charset and the bytes are decoded back as
      // UTF-8, so with a UTF-8 default the text comes out unchanged.
      jsonObject = new JSONObject(new String(this.getData().getBytes(), "UTF-8"));
      // The first five readers catch every exception themselves, so a missing or malformed section
      // only cuts that list short and parsing goes on with the next section.
      hikamsParser(jsonObject);
      animesParser(jsonObject);
      lanberixParser(jsonObject);
      hikamsDeletedParser(jsonObject);
      animesDeletedParser(jsonObject);
      lanberixDeletedParser(jsonObject);
      return true;
    } catch (JSONException e) {
      Log.i("SyncLog", e.getMessage());
      return false;
    } catch (UnsupportedEncodingException e) {
      Log.i("SyncLog", e.getMessage());
      return false;
    }

  }

  private void hikamsParser(JSONObject jsonObject){
    try {
      JSONArray hikamsArray = jsonObject.getJSONArray("hikams");
      String[] columns=Constante.Columns.HIKAMS;
      // i walks the column array in step with the setter calls, so the setter order must match the
      // column order: columns[0] is the id, then title, description, image, start and end date at
      // 1 to 5. A row that throws ends the loop, and the rows already added stay in the list.
      for (int j=0; j<hikamsArray.length(); j++) {
        Hikam hikam = new Hikam();
        int i = 0;
        hikam.setId(getIntValue(hikamsArray, columns[i++], j));
        hikam.setTitre(getStringValue(hikamsArray, columns[i++], j));
        hikam.setDescription(getStringValue(hikamsArray, columns[i++], j));
                // The stored image is the fixed host path with the value read from the row
                // appended.
                hikam.setImage("http://content-host.example/v1_2/" + getStringValue(hikamsArray, columns[i++], j));
        hikam.setDateDebut(getDateValue(hikamsArray, columns[i++], j));
        hikam.setDateFin(getDateValue(hikamsArray, columns[i++], j));
        hikamList.add(hikam);
      }

    }
    catch(Exception e){
      Log.e("SyncLog","Erreur : HikamesParser : e = "+e);
    }

  }

  private void animesParser(JSONObject jsonObject){
    try {
      JSONArray animesArray = jsonObject.getJSONArray("animes");
      String[] columns=Constante.Columns.ANIMES;
      for (int j=0; j<animesArray.length(); j++) {
        Anime anime = new Anime();
        int i = 0;
        // Animes read seven columns, indexes 0 to 6, so ANIMES needs at least seven entries; a
        // shorter array throws ArrayIndexOutOfBoundsException, which the catch below logs, leaving
        // earlier animes in the list.
        anime.setId(getIntValue(animesArray, columns[i++], j));
        anime.setNomautanm(getStringValue(animesArray, columns[i++], j));
        anime.setNomanime(getStringValue(animesArray, columns[i++], j));
        anime.setDescription(getStringValue(animesArray, columns[i++], j));
                anime.setImage("http://content-host.example/v1_2/" + getStringValue(animesArray, columns[i++], j));
        anime.setDateDebut(getDateValue(animesArray, columns[i++], j));
        anime.setDateFin(getDateValue(animesArray, columns[i++], j));
        animeList.add(anime);
      }
    }
    catch(Exception e){
      Log.e("SyncLog", "Erreur : AnimeParser : e = " + e);
    }

  }

  private void lanberixParser(JSONObject jsonObject) {
    try {
      // Lanberix entities come from the "akwals" array with the AKWALS columns, six per row as for
      // hikams.
      JSONArray lanberixArray = jsonObject.getJSONArray("akwals");
      String[] columns=Constante.Columns.AKWALS;
      for (int j=0; j<lanberixArray.length(); j++) {
        Lanberix lanberix = new Lanberix();
        int i = 0;
        lanberix.setId(getIntValue(lanberixArray, columns[i++], j));
        lanberix.setNomauteur(getStringValue(lanberixArray, columns[i++], j));
        lanberix.setDescription(getStringValue(lanberixArray, columns[i++], j));
                lanberix.setImage("http://content-host.example/v1_2/" + getStringValue(lanberixArray, columns[i++], j));
        lanberix.setDateDebut(getDateValue(lanberixArray, columns[i++], j));
        lanberix.setDateFin(getDateValue(lanberixArray, columns[i++], j));
        lanberixList.add(lanberix);
      }
    }
    catch(Exception e){
    Log.e("SyncLog","Erreur : LANBERIXParser : e = "+e);
   }
  }

  private void hikamsDeletedParser(JSONObject jsonObject){
    try {
      JSONArray hikamsArray = jsonObject.getJSONArray("hikams_del");
      for (int j = 0; j < hikamsArray.length(); j++) {
        // Deletion entries carry only an id, read with the same first-column key that hikamsParser
        // uses for the id, so both follow any change to HIKAMS.
        int id = getIntValue(hikamsArray, Constante.Columns.HIKAMS[0], j);
        Log.e("SyncLog",Constante.Columns.HIKAMS[0]+" || "+id);
        hikamsDeleted.add(id);
      }
    }
    catch(Exception e){
    Log.e("SyncLog","Erreur : HikameDeletedParser : e = "+e);
    }
  }

  private void animesDeletedParser(JSONObject jsonObject) {
    try {
      JSONArray animesArray = jsonObject.getJSONArray("animes_del");
      for (int j = 0; j < animesArray.length(); j++) {
        int id = getIntValue(animesArray, Constante.Columns.ANIMES[0], j);
        animesDeleted.add(id);
      }
    } catch (Exception e) {
      Log.e("SyncLog", "Erreur : ANIMEDeletedParser : e = " + e);
    }

  }

    /**
     * No catch here: a missing "akwals_del" array or a bad entry throws to parse(), which then
     * returns false although the other five lists are already filled; ids added before a bad entry
     * stay in this list.
     */
    private void lanberixDeletedParser(JSONObject jsonObject) throws JSONException {
        JSONArray lanberixArray = jsonObject.getJSONArray("akwals_del");
        for (int j = 0; j < lanberixArray.length(); j++) {
            int id = getIntValue(lanberixArray, Constante.Columns.AKWALS[0], j);
            lanberixDeleted.add(id);
        }
    }


  public List<Hikam> getHikamList() {
    return hikamList;
  }

  /**
   * The setters replace the list reference, so a later parse() appends to the list supplied here.
   */
  public void setHikamList(List<Hikam> hikamList) {
    this.hikamList = hikamList;
  }

  public List<Anime> getAnimeList() {
    return animeList;
  }

  public void setAnimeList(List<Anime> animeList) {
    this.animeList = animeList;
  }

  public List<Lanberix> getLanberixList() {
    return lanberixList;
  }

  public void setLanberixList(List<Lanberix> lanberixList) {
    this.lanberixList = lanberixList;
  }

  public List<Integer> getHikamsDeleted() {
    return hikamsDeleted;
  }

  public void setHikamsDeleted(List<Integer> hikamsDeleted) {
    this.hikamsDeleted = hikamsDeleted;
  }

  public List<Integer> getAnimesDeleted() {
    return animesDeleted;
  }

  public void setAnimesDeleted(List<Integer> animesDeleted) {
    this.animesDeleted = animesDeleted;
  }

  public List<Integer> getLanberixDeleted() {
    return lanberixDeleted;
  }

  public void setLanberixDeleted(List<Integer> lanberixDeleted) {
    this.lanberixDeleted = lanberixDeleted;
  }
  
}
