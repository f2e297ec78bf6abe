/*
 * Loads dicts.json on every start, then either the saved store.json or the seed tables, with each
 * days_ago turned into a release date. Any missing runtime table is then added empty.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;

/**
 * 替身服务器存储的全部数据：每张表是一个 Gson JsonArray，行是 JsonObject（值都是字符串，除字典里 app 按 int 比较的字段）。
 * 首次启动从种子数据（stubs/server/seed/*.json）建立，之后保存在数据目录的 store.json 里。
 * 测试可以直接读写这些对象（例如把用户的 is_vip 置为 "1"、把订单 status 置为 "1"），改动前后请 synchronized (store)。
 */
public class Store {
    /** 种子数据文件（在 seed 目录里） */
    static final String[] SEED_TABLES = {"procure", "companies", "constructors", "qualifications", "exceptions", "suppliers"};
    /** 运行中产生的表 */
    static final String[] RUNTIME_TABLES = {"users", "orders", "subscriptions", "focus_items", "focus_companies",
            "complaints", "enquiries", "uploads"};

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    public final JsonObject db;
    final JsonObject dicts;
    private final File file;

    Store(File dataDir) throws IOException {
        file = new File(dataDir, "store.json");
        dicts = readSeed("dicts.json").getAsJsonObject();
        if (file.exists()) {
            db = JsonParser.parseString(Files.readString(file.toPath())).getAsJsonObject();
        } else {
            db = new JsonObject();
            for (String t : SEED_TABLES) {
                JsonArray rows = readSeed(t + ".json").getAsJsonArray();
                for (JsonElement e : rows) {
                    JsonObject o = e.getAsJsonObject();
                    // 种子里写"几天前"，发布日期按今天算出来，时间筛选才总有结果
                    if (o.has("days_ago")) {
                        o.addProperty("release_date", LocalDate.now().minusDays(o.remove("days_ago").getAsInt()).toString());
                    }
                }
                db.add(t, rows);
            }
        }
        for (String t : RUNTIME_TABLES) {
            if (!db.has(t)) {
                db.add(t, new JsonArray());
            }
        }
    }

    public JsonArray table(String name) {
        return db.getAsJsonArray(name);
    }

    public JsonArray users() {
        return table("users");
    }

    public JsonArray orders() {
        return table("orders");
    }

    /** 按 id 查一行；没有时为 null */
    public JsonObject find(String table, String id) {
        return findBy(table, "id", id);
    }

    public JsonObject findBy(String table, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && value.equals(o.get(key).getAsString())) {
                return o;
            }
        }
        return null;
    }

    public JsonObject user(String mobile) {
        return findBy("users", "mobile", mobile);
    }

    /** 新行的 id：表中最大 id + 1 */
    String nextId(String table, int base) {
        // base sets a floor: on an empty table with base 1000 the first id is 1001.
        long max = base;
        for (JsonElement e : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(e.getAsJsonObject().get("id").getAsString()));
            } catch (RuntimeException ignored) {
                // 非数字 id 不参与
            }
        }
        return String.valueOf(max + 1);
    }

    synchronized void save() {
        try {
            Files.writeString(file.toPath(), GSON.toJson(db));
        } catch (IOException e) {
            System.out.println("[stubserver] 保存数据失败: " + e);
        }
    }

    /** 读种子文件：系统属性 lt.server.seed 指定的目录、工作目录下的 stubs/server/seed、类路径 /seed/ 依次查找 */
    static JsonElement readSeed(String name) throws IOException {
        return JsonParser.parseString(new String(seedBytes(name), StandardCharsets.UTF_8));
    }

    static byte[] seedBytes(String name) throws IOException {
        String prop = System.getProperty("lt.server.seed");
        // The directory named by the property is searched first, then the working directory's seed
        // folder, then the classpath.
        File[] dirs = {prop == null ? null : new File(prop), new File("stubs/server/seed")};
        for (File d : dirs) {
            if (d != null && new File(d, name).isFile()) {
                return Files.readAllBytes(new File(d, name).toPath());
            }
        }
        try (InputStream in = Store.class.getResourceAsStream("/seed/" + name)) {
            if (in != null) {
                return in.readAllBytes();
            }
        }
        throw new IOException("找不到种子数据 " + name + "（设置 lt.server.seed 为 stubs/server/seed 目录）");
    }
}
