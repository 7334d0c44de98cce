/*
 * Checks the network and storage layers directly, with no screen involved. The first test fetches
 * the anime list and one image through the shared Retrofit API. It then checks that every recorded
 * request carried the fixed query parameter, and that the JSON date converter parses the expected
 * pattern. The second test stores sample anime and images and queries both repositories, covering
 * the liked flag and the anime linked to an image.
 */
package com.ralvador.live.anime.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import app.constants.EncodedStrings;
import app.data.repository.AnimeRepository;
import app.data.repository.ImageRepository;
import app.network.ApiClient;

import com.ralvador.live.anime.wallpapers.model.Anime;
import com.ralvador.live.anime.wallpapers.model.Image;

import java.lang.annotation.Annotation;
import java.util.Date;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;

public class DataTest extends AppTestBase {

    @Test
    public void everyRequestCarriesTheParameterAndDatesUseThePattern() throws Exception {
        List<Anime> anime = ApiClient.getApi().getAnime().execute().body().getModelList();
        assertEquals("Sakura Nights", anime.get(0).getName());
        ApiClient.getApi().downloadImage(server.url + "red.png").execute().body().close();
        // Exactly two requests are expected, one for each call above; a retried or skipped call
        // would change the count.
        assertEquals(2, server.requests.size());
        for (java.net.URI uri : server.requests) {
            // Each recorded URI is resolved against the server base URL to give a full HttpUrl, so
            // its query parameter can be read by name.
            assertEquals(EncodedStrings.thirdText, HttpUrl.get(server.url).resolve(uri.toString()).queryParameter(EncodedStrings.secondText));
        }

        Date date = ApiClient.retrofit.<Date>responseBodyConverter(Date.class, new Annotation[0])
                .convert(ResponseBody.create(MediaType.get("application/json"), "\"2021-03-04T05:06:07+0000\""));
        // The string carries a +0000 offset, so the expected millisecond value is that instant in
        // UTC; a converter that ignored the offset would be off by the local zone.
        assertEquals(1614834367000L, date.getTime());
    }

    @Test
    public void repositoriesAnswerTheirQueries() throws Exception {
        storeAnime();
        storeImages("ocean", 2);
        storeImages("dragon", 3);
        ImageRepository images = ImageRepository.getInstance(null);
        assertEquals(3, AnimeRepository.getInstance(null).getAllAnime().size());
        assertEquals(2, images.getImagesByAnimeId(3L).size());

        Image image = images.getImageById(21L);
        assertEquals("Blue Ocean", image.getAnime().getName());
        // An unknown id does not return null: the lookup throws IndexOutOfBoundsException, so
        // callers must pass a stored id.
        assertThrows(IndexOutOfBoundsException.class, () -> images.getImageById(99L));

        assertEquals(0, images.getLikedImages().size());
        image.setLiked(true);
        // The changed flag is written through the DAO so the liked-images query can find it.
        images.daoSession.getImageDao().update(image);
        // assertSame shows that the query hands back the same entity instance already loaded, so a
        // change made on one is seen on the other.
        assertSame(image, images.getLikedImages().get(0));
        assertEquals(1, images.getLikedImages().size());

        image.setId_anime(null);
        // Clearing the anime id makes getAnime return null instead of the anime it resolved
        // before.
        assertNull(image.getAnime());
    }
}
