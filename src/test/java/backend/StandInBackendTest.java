package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.tordaren.app.bean.jsonbean.StartJsonBean;

import java.nio.file.Paths;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;

public class StandInBackendTest {

    @Test
    public void startConfigNamesApiBasesOnTheStandIn() throws Exception {
        StandInBackend backend = StandInBackend.start(Paths.get("stubs/backend.json"));
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(backend.url()).build()).execute()) {
            StartJsonBean bean = new Gson().fromJson(r.body().string(), StartJsonBean.class);
            assertEquals(Integer.valueOf(1), bean.list.appid);
            assertTrue(bean.list.hyapi.startsWith(backend.url()));
        } finally {
            backend.stop();
        }
    }
}
