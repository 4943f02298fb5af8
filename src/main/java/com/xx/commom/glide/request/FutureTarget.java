package com.xx.commom.glide.request;

import com.xx.commom.glide.request.target.Target;

import java.util.concurrent.Future;

/** A {@link Future} for a {@link com.xx.commom.glide.request.target.Target}. */
public interface FutureTarget<R> extends Target<R>, Future<R> {
  /**
   * Clears this target.
   */
  void clear();
}
