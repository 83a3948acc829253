/*
 * Helper of the outside-SDK stand-ins in stubs/sdk (no outside counterpart): reads their data files
 * (stubs/sdk/data/offers.json, the offer inventory of the offer walls and feed ads; wechat.json, the
 * WeChat account of the sign-in stand-in) and posts their callbacks to the main looper.
 */
package standin;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public final class StubData {

    private StubData() {
    }

    /**
     * The JSON object in the file named by the System property, else by the default path (relative
     * to the working directory); null when the file is missing, blank or not a JSON object.
     */
    public static JSONObject read(String property, String defaultPath) {
        File file = new File(System.getProperty(property, defaultPath));
        if (!file.isFile()) {
            return null;
        }
        try {
            String text = new String(Files.readAllBytes(file.toPath()), "UTF-8").trim();
            return text.isEmpty() ? null : new JSONObject(text);
        } catch (Exception e) {
            return null;
        }
    }

    /** The offers of the inventory, in file order; empty when there is none. */
    public static List<JSONObject> offers() {
        List<JSONObject> list = new ArrayList<>();
        JSONObject root = read("stubs.offers", "stubs/sdk/data/offers.json");
        JSONArray array = root == null ? null : root.optJSONArray("offers");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject offer = array.optJSONObject(i);
            if (offer != null) {
                list.add(offer);
            }
        }
        return list;
    }

    /** The offer with this id, or null. */
    public static JSONObject offer(int id) {
        for (JSONObject offer : offers()) {
            if (offer.optInt("id") == id) {
                return offer;
            }
        }
        return null;
    }

    /** The strings of a JSON array field (e.g. screenshots); empty when absent. */
    public static String[] strings(JSONObject object, String name) {
        JSONArray array = object.optJSONArray(name);
        String[] result = new String[array == null ? 0 : array.length()];
        for (int i = 0; i < result.length; i++) {
            result[i] = array.optString(i);
        }
        return result;
    }

    /** Runs the task later on the main looper, as the SDKs deliver their answers. */
    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
