package backend;

import com.google.gson.JsonObject;

/**
 * The server root (BaseConfig.BASE_URL_S's entry): the start config (StartJsonBean) from the
 * data's "start" section, its API bases pointing back at this server (member API /hy/, CMS /cms/).
 */
final class StartHandler implements StandInBackend.Handler {

    @Override
    public Reply handle(Request request, JsonObject data) {
        if (!request.tail.isEmpty()) {
            return Reply.notFound();
        }
        JsonObject list = data.getAsJsonObject("start").deepCopy();
        list.addProperty("hydz", request.url("hy"));
        list.addProperty("hyapi", request.url("hy"));
        list.addProperty("cmsdz", request.url("cms"));
        list.addProperty("cmsapi", request.url("cms"));
        JsonObject root = new JsonObject();
        root.addProperty("code", 200);
        root.add("list", list);
        root.addProperty("msg", "");
        return Reply.json(root);
    }
}
