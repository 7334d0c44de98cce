/*
 * Live search on anime names: every text change replaces the activity's anime list with the
 * database rows whose name contains the typed text, then switches the view flipper to the list or
 * to a no-results message. Only onTextChanged does work; the other two callbacks are empty.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralvador.live.anime.wallpapers.R;
import com.ralvador.live.anime.wallpapers.model.Anime;
import com.ralvador.live.anime.wallpapers.model.AnimeDao;
import com.ralvador.live.anime.wallpapers.ui.MainActivity;

import java.util.List;

import app.gallery.AnimeAdapter;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class AnimeSearchWatcher implements TextWatcher {

  public final MainActivity activity;

  public AnimeSearchWatcher(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // The query is kept on the activity so the no-results title can quote it.
    activity.searchQuery = s.toString();
    activity.animeList.clear();
    // animes whose name contains the search text
    QueryBuilder<Anime> builder = activity.animeRepository.daoSession.getAnimeDao().queryBuilder();
    Property nameProperty = AnimeDao.Properties.Name;
    // The text is wrapped in % wildcards, so typing "nar" searches for "%nar%" and matches any
    // name containing it; an empty text matches every row.
    builder.where(new WhereCondition.PropertyCondition(nameProperty, " LIKE ?", "%" + activity.searchQuery + "%"));
    List<Anime> list = builder.list();
    for (Anime anime : list) {
      activity.animeList.add(anime);
    }
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (activity.animeList.size() != 0) {
          if (activity.animeAdapter == null) {
            activity.animeAdapter = new AnimeAdapter(activity);
            activity.recyclerView.setAdapter(activity.animeAdapter);
          } else {
            // The adapter gets the activity's own list object, so later clears and adds act on
            // what it shows.
            activity.animeAdapter.animes = activity.animeList;
            activity.animeAdapter.notifyDataSetChanged();
          }
          activity.flipper.setDisplayedChild(1);
        } else {
          activity.noDataTitle.setText(activity.getString(R.string.no_anime_search) + " "
                  + activity.searchQuery);
          activity.flipper.setDisplayedChild(3);
        }
      }
    });
  }

  @Override
  public void afterTextChanged(Editable s) {

  }
}
