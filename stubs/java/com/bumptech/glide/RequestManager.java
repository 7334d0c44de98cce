// Stand-in for Glide's RequestManager: load(url) loads a URL, asGif() asks for a GIF (drawn as a
// still).
package com.bumptech.glide;

public class RequestManager {

    public RequestBuilder load(String url) {
        return new RequestBuilder(url);
    }

    public RequestBuilder asGif() {
        return new RequestBuilder(null);
    }
}
