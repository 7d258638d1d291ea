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
   * These lists are never cleared, so calling parse() twice on the same instance appends the
   * entries again.
   */
  private List<Hikam> actualiteList=new ArrayList<Hikam>();
  private List<Anime> societeList=new ArrayList<Anime>();
  private List<Lanberix> produitList=new ArrayList<Lanberix>();

  private List<Integer> actualitesDeleted=new ArrayList<Integer>();
  private List<Integer> societesDeleted=new ArrayList<Integer>();
  private List<Integer> produitsDeleted=new ArrayList<Integer>();


  public SynchronisationParser(String data) {
    super(data);
  }

  @Override
  public boolean parse() {
    JSONObject jsonObject;
    try {
      // The raw string is encoded with the platform default charset and decoded as UTF-8, so text
      // comes through unchanged only when that default is UTF-8.
      jsonObject = new JSONObject(new String(this.getData().getBytes(), "UTF-8"));
      // Each section parser except the last handles its own errors. A missing or malformed section
      // just leaves its list empty, and the other sections still parse.
      actualitesParser(jsonObject);
      societesParser(jsonObject);
      produitsParser(jsonObject);
      actualitesDeletedParser(jsonObject);
      societesDeletedParser(jsonObject);
      // This is the only section parser that lets JSONException escape. A missing "akwals_del"
      // array makes parse() return false, even though the other lists are already filled.
      produitsDeletedParser(jsonObject);
      return true;
    } catch (JSONException e) {
      Log.i("SyncLog", e.getMessage());
      return false;
    } catch (UnsupportedEncodingException e) {
      Log.i("SyncLog", e.getMessage());
      return false;
    }

  }

  /**
   * Fields are read by walking Constante.Columns.HIKAMS with i++. The setter order here must match
   * the column order in that array, and index 0 is the id. If an element fails, elements already
   * added stay in the list and the rest of the array is skipped.
   */
  private void actualitesParser(JSONObject jsonObject){
    try {
      JSONArray actualitesArray = jsonObject.getJSONArray("hikams");
      String[] columns=Constante.Columns.HIKAMS;
      for (int j=0; j<actualitesArray.length(); j++) {
        Hikam actualite = new Hikam();
        int i = 0;
        actualite.setId(getIntValue(actualitesArray, columns[i++], j));
        actualite.setTitre(getStringValue(actualitesArray, columns[i++], j));
        actualite.setDescription(getStringValue(actualitesArray, columns[i++], j));
                // The stored image is always the fixed prefix followed by the server value, so an
                // absent value still yields a non-empty string.
                actualite.setImage("http://content-host.example/v1_2/" + getStringValue(actualitesArray, columns[i++], j));
        actualite.setDateDebut(getDateValue(actualitesArray, columns[i++], j));
        actualite.setDateFin(getDateValue(actualitesArray, columns[i++], j));
        actualiteList.add(actualite);
      }

    }
    catch(Exception e){
      Log.e("SyncLog","Erreur : HikamesParser : e = "+e);
    }

  }

  /**
   * Same scheme as the hikam parser, using ANIMES, which has one more string column (two names)
   * before the description.
   */
  private void societesParser(JSONObject jsonObject){
    try {
      JSONArray societesArray = jsonObject.getJSONArray("animes");
      String[] columns=Constante.Columns.ANIMES;
      for (int j=0; j<societesArray.length(); j++) {
        Anime societe = new Anime();
        int i = 0;
        societe.setId(getIntValue(societesArray, columns[i++], j));
        societe.setNomautanm(getStringValue(societesArray, columns[i++], j));
        societe.setNomanime(getStringValue(societesArray, columns[i++], j));
        societe.setDescription(getStringValue(societesArray, columns[i++], j));
                societe.setImage("http://content-host.example/v1_2/" + getStringValue(societesArray, columns[i++], j));
        societe.setDateDebut(getDateValue(societesArray, columns[i++], j));
        societe.setDateFin(getDateValue(societesArray, columns[i++], j));
        societeList.add(societe);
      }
    }
    catch(Exception e){
      Log.e("SyncLog", "Erreur : AnimeParser : e = " + e);
    }

  }

  /**
   * Same scheme, using AKWALS, with a single author name before the description.
   */
  private void produitsParser(JSONObject jsonObject) {
    try {
      JSONArray produitsArray = jsonObject.getJSONArray("akwals");
      String[] columns=Constante.Columns.AKWALS;
      for (int j=0; j<produitsArray.length(); j++) {
        Lanberix produit = new Lanberix();
        int i = 0;
        produit.setId(getIntValue(produitsArray, columns[i++], j));
        produit.setNomauteur(getStringValue(produitsArray, columns[i++], j));
        produit.setDescription(getStringValue(produitsArray, columns[i++], j));
                produit.setImage("http://content-host.example/v1_2/" + getStringValue(produitsArray, columns[i++], j));
        produit.setDateDebut(getDateValue(produitsArray, columns[i++], j));
        produit.setDateFin(getDateValue(produitsArray, columns[i++], j));
        produitList.add(produit);
      }
    }
    catch(Exception e){
    Log.e("SyncLog","Erreur : LANBERIXParser : e = "+e);
   }
  }

  /**
   * Deleted entries carry only the id, read under the same column name as index 0 of the full
   * rows.
   */
  private void actualitesDeletedParser(JSONObject jsonObject){
    try {
      JSONArray actualitesArray = jsonObject.getJSONArray("hikams_del");
      for (int j = 0; j < actualitesArray.length(); j++) {
        int id = getIntValue(actualitesArray, Constante.Columns.HIKAMS[0], j);
        Log.e("SyncLog",Constante.Columns.HIKAMS[0]+" || "+id);
        actualitesDeleted.add(id);
      }
    }
    catch(Exception e){
    Log.e("SyncLog","Erreur : HikameDeletedParser : e = "+e);
    }
  }

  private void societesDeletedParser(JSONObject jsonObject) {
    try {
      JSONArray societesArray = jsonObject.getJSONArray("animes_del");
      for (int j = 0; j < societesArray.length(); j++) {
        int id = getIntValue(societesArray, Constante.Columns.ANIMES[0], j);
        societesDeleted.add(id);
      }
    } catch (Exception e) {
      Log.e("SyncLog", "Erreur : ANIMEDeletedParser : e = " + e);
    }

  }

    /**
     * Unlike its siblings, this has no local catch, so its failure aborts parse().
     */
    private void produitsDeletedParser(JSONObject jsonObject) throws JSONException {
        JSONArray produitsArray = jsonObject.getJSONArray("akwals_del");
        for (int j = 0; j < produitsArray.length(); j++) {
            int id = getIntValue(produitsArray, Constante.Columns.AKWALS[0], j);
            produitsDeleted.add(id);
        }
    }


  public List<Hikam> getActualiteList() {
    return actualiteList;
  }

  public void setActualiteList(List<Hikam> actualiteList) {
    this.actualiteList = actualiteList;
  }

  public List<Anime> getSocieteList() {
    return societeList;
  }

  public void setSocieteList(List<Anime> societeList) {
    this.societeList = societeList;
  }

  public List<Lanberix> getProduitList() {
    return produitList;
  }

  public void setProduitList(List<Lanberix> produitList) {
    this.produitList = produitList;
  }

  public List<Integer> getActualitesDeleted() {
    return actualitesDeleted;
  }

  public void setActualitesDeleted(List<Integer> actualitesDeleted) {
    this.actualitesDeleted = actualitesDeleted;
  }

  public List<Integer> getSocietesDeleted() {
    return societesDeleted;
  }

  public void setSocietesDeleted(List<Integer> societesDeleted) {
    this.societesDeleted = societesDeleted;
  }

  public List<Integer> getProduitsDeleted() {
    return produitsDeleted;
  }

  public void setProduitsDeleted(List<Integer> produitsDeleted) {
    this.produitsDeleted = produitsDeleted;
  }
  
}
