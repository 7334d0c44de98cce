// Stand-in for Glide's StateVerifier, with its default kind DefaultStateVerifier.
package com.bumptech.glide.util.pool;

public abstract class StateVerifier {

    public static final class DefaultStateVerifier extends StateVerifier {
        /** True while the owner sits released in a pool. */
        public volatile boolean isReleased;
    }
}
