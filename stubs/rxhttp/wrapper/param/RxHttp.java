// Stand-in for RxHttp (rxhttp.wrapper.param.RxHttp, generated per app by the RxHttp library): only the calls
// the app makes, handed on to OkHttp, Gson and RxJava 3. Its default domain is ApiConfig.baseUrl.
package rxhttp.wrapper.param;

import com.evrizo.drawing.entity.ApiConfig;
import com.google.gson.Gson;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RxHttp {
    private static final OkHttpClient client = new OkHttpClient();
    final String url;

    RxHttp(String url) {
        this.url = url.contains("://") ? url : ApiConfig.baseUrl + url;
    }

    public static RxHttp get(String url) {
        return new RxHttp(url);
    }

    public static RxHttpFormParam postForm(String path) {
        return new RxHttpFormParam(path);
    }

    Request request() {
        return new Request.Builder().url(url).build();
    }

    interface Reader<T> {
        T read(ResponseBody body) throws Exception;
    }

    private <T> Observable<T> call(Reader<T> reader) {
        return Observable.fromCallable(() -> {
            try (Response response = client.newCall(request()).execute()) {
                // Any response that is not 2xx fails here as a plain IOException. RxHttp instead
                // signals it with its own HttpStatusCodeException, which carries the status code.
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + url);
                return reader.read(response.body());
            }
        }).subscribeOn(Schedulers.io());
    }

    public <T> Observable<T> asClass(Class<T> type) {
        return call(body -> new Gson().fromJson(body.string(), type));
    }

    public Observable<String> asDownload(String path) {
        return call(body -> {
            Files.copy(body.byteStream(), Paths.get(path), StandardCopyOption.REPLACE_EXISTING);
            return path;
        });
    }
}
