package com.beldevex.driver.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Gson conversions between JSON text and beans.
 */
public class GsonConverUtil {

    private static final Gson gson = new Gson();

    public static <T> T jsonToBean(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    /**
     * A JSON array as a list of beans of the given class.
     */
    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> jsonToBeanList(String json, Class<T> clazz) {
        return (ArrayList<T>) gson.fromJson(json, TypeToken.getParameterized(ArrayList.class, clazz).getType());
    }

    public static String objectToJson(Object object) {
        return gson.toJson(object);
    }
}
