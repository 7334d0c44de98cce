package app.network;

import java.io.IOException;

import app.constants.EncodedStrings;
import l.c0;
import l.e0;
import l.i0.h.f;
import l.v;
import l.w;

/**
 * Adds one fixed entry to the parameter list of every outgoing request, then passes the rebuilt
 * request on.
 */
public final class HeaderInterceptor implements w {

  /**
   * Holds no fields, so one shared instance serves every client.
   */
  public static final HeaderInterceptor instance = new HeaderInterceptor();

  @Override
  public final e0 a(w.a interceptorChain) throws IOException {

    f chain = (f) interceptorChain;

    c0 originalRequest = chain.e;

    // rebuilds the request with the extra parameter added
    v.a builder = originalRequest.a_4.l();

    builder.a(EncodedStrings.secondText, EncodedStrings.thirdText);

    v headers = builder.b();

    // The request is copied, and only the rebuilt part is swapped in; originalRequest itself is
    // left unchanged.
    c0.a requestBuilder = new c0.a(originalRequest);
    requestBuilder.a_4 = headers;
    c0 editableRequest = requestBuilder.a();

    return chain.b(editableRequest, chain.b, chain.c);
  }
}
