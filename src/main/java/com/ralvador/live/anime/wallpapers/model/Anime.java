/*
 * Holds one row of the ANIME table: the key, a display name, the media file name in image_, and
 * the url that ApiData.getImages takes for this anime. AnimeDao fills it through the four-argument
 * constructor or the setters, by column position.
 */
package com.ralvador.live.anime.wallpapers.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class Anime {

    /**
     * Null until inserted; AnimeDao.updateKeyAfterInsert then writes the row id back here.
     */
    @Id
    private Long id;
    private String name;
    private String image_;
    private String url;

    public Anime(Long id, String name, String image_, String url) {
        this.id = id;
        this.name = name;
        this.image_ = image_;
        this.url = url;
    }

    public Anime() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage_() {
        return this.image_;
    }

    public void setImage_(String image_) {
        this.image_ = image_;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
