// Stand-in for Glide's Target: only passed to listeners.
package com.bumptech.glide.request.target;

public interface Target {
}
