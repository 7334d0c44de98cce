// Stand-in for Glide's RequestManager: n(url) loads a URL, l() asks for a GIF (drawn as a still).
package i.d.a;

public class RequestManager {

    public g_2 n(String url) {
        return new g_2(url);
    }

    public g_2 l() {
        return new g_2(null);
    }
}
