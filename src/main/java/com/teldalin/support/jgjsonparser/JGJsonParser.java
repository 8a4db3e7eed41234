/*
 * Wraps one shared Gson, built with serializeNulls so null fields are written as JSON null, to
 * turn JSON into model objects and back. Instances stream an InputStream of concatenated JSON
 * values to a JGJsonParserListener. Static helpers map a named member of a JsonObject, or the
 * whole object, to a class found by package and simple name. The static g_gson is only created by
 * getGsonInstance, which the constructor calls, so helpers that read g_gson directly need that to
 * have happened first; otherwise the caught exception makes them return null.
 */
package com.teldalin.support.jgjsonparser;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonStreamParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

public class JGJsonParser {

    private JGJsonParserListener g_jsonParserListener = null;

    private static Gson          g_gson               = null;

    public JGJsonParser(JGJsonParserListener jsonParserListener) {
        g_jsonParserListener = jsonParserListener;
        getGsonInstance();
    }

    /**
     * Creation is lazy and unsynchronized, so concurrent first calls may each build a Gson, and
     * the last write is kept.
     */
    public static Gson getGsonInstance() {
        if (g_gson == null) {
            g_gson = new GsonBuilder().serializeNulls().create();
        }
        return g_gson;
    }

    /**
     * Returns null when Gson throws, so null means a failed conversion; a null bodyRsp gives the
     * string "null".
     */
    public String toJson(Object bodyRsp) {
        String jsonstring = null;
        try {
            jsonstring = g_gson.toJson(bodyRsp);
        } catch (Exception e) {
            return null;
        }
        return jsonstring;
    }

    /**
     * Reads top-level JSON values one after another, so a stream like {"a":1}{"b":2} gives two
     * listener calls, and returns the last value read. A read or parse error stops the loop and
     * returns the element parsed before it, or null. The stream is not closed here.
     */
    public synchronized JsonElement Parser(InputStream in, Object caller) {
        JsonElement jsonOb = null;
        try {
            Reader reader = new InputStreamReader(in);
            JsonStreamParser parser = new JsonStreamParser(reader);
            while (parser.hasNext()) {
                jsonOb = parser.next();
                if (null != g_jsonParserListener) {
                    g_jsonParserListener.handleJsonNode(jsonOb, caller);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonOb;
    }

    public static Object formatObj(String classPackage, String className, JsonObject json) {
        Class<?> _class;
        try {
            _class = Class.forName(classPackage + "." + className);
            JsonObject body = json.getAsJsonObject("body");
            return g_gson.fromJson(body, _class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Object formatObj(String classPackage, String className, JsonObject json,
                                   String order) {
        Class<?> _class;
        try {
            _class = Class.forName(classPackage + "." + className);
            JsonObject body = json.getAsJsonObject(order);
            return g_gson.fromJson(body, _class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A missing member makes getAsJsonArray return null, and the caught exception yields null; an
     * error on element k returns the array with slots k onward left null.
     */
    public static Object[] formatObjArr(String classPackage, String className, JsonObject json,
                                        String order) {
        Object[] objArr = null;
        Class<?> _class;
        try {
            _class = Class.forName(classPackage + "." + className);
            JsonArray body = json.getAsJsonArray(order);
            if (body.isJsonNull()) {
                return null;
            }
            int count = body.size();
            objArr = new Object[count];
            for (int index = 0; index < count; index++) {
                JsonObject valueJson = body.get(index).getAsJsonObject();
                objArr[index] = g_gson.fromJson(valueJson, _class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return objArr;
    }

    /**
     * Takes the class directly instead of using Class.forName; failures return null.
     */
    @SuppressWarnings ("unchecked")
    public static <T> T    formatObj(Class<T> tclass, JsonObject json) {
        Object object = null;
        try {
            JsonObject body = json.getAsJsonObject("body");
            object = g_gson.fromJson(body, tclass);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (T) object;
    }

    public static Object   formatNoticeObj(String classPackage, String className, JsonObject json) {
        Class<?> _class;
        try {
            _class = Class.forName(classPackage + "." + className);
            return g_gson.fromJson(json, _class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The isInstance check turns a null or mismatched result into null instead of a
     * ClassCastException at the caller.
     */
    static public <T> T    jsonToObj(Class<T> clazz, JsonObject json) {
        Object obj = JGJsonParser.formatNoticeObj(clazz.getPackage().getName(),
            clazz.getSimpleName(), json);
        if (clazz.isInstance(obj)) {
            return (T) obj;
        } else {
            return null;
        }
    }

    static public <T> T    jsonToObj(Class<T> clazz, JsonObject json, String orders) {
        Object obj = JGJsonParser.formatObj(clazz.getPackage().getName(), clazz.getSimpleName(),
            json, orders);
        if (clazz.isInstance(obj)) {
            return (T) obj;
        } else {
            return null;
        }
    }

    /**
     * Only the first element's type is checked before all are cast; an empty or missing array
     * gives null, never an empty list.
     */
    static public <T> List<T> jsonToObjArr(Class<T> clazz, JsonObject json, String orders) {
        Object[] objects = JGJsonParser.formatObjArr(clazz.getPackage().getName(),
            clazz.getSimpleName(), json, orders);
        if (objects == null || objects.length <= 0) {
            return null;
        } else {
            if (clazz.isInstance(objects[0])) {
                List<T> list = new ArrayList<T>();
                for (int i = 0; i < objects.length; i++) {
                    list.add((T) objects[i]);
                }
                return list;
            } else {
                return null;
            }
        }
    }

    @SuppressWarnings ("unchecked")
    static public <T> T jsonToObj(Class<T> clazz, String content) {
        Gson gs =  getGsonInstance();
        Object obj = gs.fromJson(content, clazz);
        if (clazz.isInstance(obj)) {
            return (T) obj;
        } else {
            return null;
        }
    }

}
