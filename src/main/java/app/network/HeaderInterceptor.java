/*
 * Appends one fixed query parameter, with name and value taken from the constants class, to the
 * URL of every request passing through the OkHttp chain, then forwards the rebuilt request.
 */
package app.network;

import java.io.IOException;

import app.constants.EncodedStrings;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {

  public static final HeaderInterceptor instance = new HeaderInterceptor();

  @Override
  public final Response intercept(Chain chain) throws IOException {

    Request originalRequest = chain.request();

    // rebuilds the request with the extra parameter added
    HttpUrl.Builder builder = originalRequest.url().newBuilder();

    // addQueryParameter appends, so any existing parameter of the same name stays alongside the
    // new one.
    builder.addQueryParameter(EncodedStrings.secondText, EncodedStrings.thirdText);

    HttpUrl url = builder.build();

    Request.Builder requestBuilder = originalRequest.newBuilder();
    requestBuilder.url(url);
    Request editableRequest = requestBuilder.build();

    return chain.proceed(editableRequest);
  }
}
