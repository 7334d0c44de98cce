package com.ralvador.live.anime.wallpapers.model;

import java.util.List;

/**
 * The API's answer: the list of models it returns.
 */
public class ObjectType<T> {

    private List<T> modelList;

    public List<T> getModelList() {
        return modelList;
    }
}
