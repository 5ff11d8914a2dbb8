/*
 * Parses response text into T with Gson, using the TypeToken given at construction so generic
 * types keep their parameters. parseStream throws, so readString is the only way to feed a body
 * in.
 */
package net.rentarex;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.app.core.data.net.ResponseListener;

import java.io.IOException;
import java.io.InputStream;

/**
 * @descripiton JSON Request
 */
public abstract class JsonRequest<T> extends BaseRequest<T> {

    private Gson gson;
    private TypeToken<T> typeToken;

    public JsonRequest(int method, String url, TypeToken<T> typeToken,
                       ResponseListener<T> listener) {
        super(method, url, listener);
        gson = createGson();
        this.typeToken = typeToken;
    }

    public JsonRequest(int method, String url, Class<T> clazz) {
        // Wraps a plain class in a TypeToken and passes no listener.
        this(method, url, TypeToken.get(clazz), null);
    }

    @Override
    public T parseStream(InputStream inputStream, long gzipStreamLength) throws IOException {
        throw new UnsupportedOperationException();
    }

    @Override
    public T parseString(String content) throws IOException {
        try {
            // Any Gson failure, such as malformed JSON, is rethrown as an IOException with the
            // original as its cause.
            return gson.fromJson(content, typeToken.getType());
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /**
     * 创建Gson处理对象，可根据情况重写次方法
     *
     * @return
     */
    public Gson createGson() {
        // Called from the constructor, so an override must not rely on its own subclass's fields.
        return new Gson();
    }

}
