/*
 * Converts JSON text into beans with Gson: parserJson builds one object, and parserJsonToList
 * builds a list of a given element class.
 */
package cn.com.brivara.farmlands.okhttp;

import cn.com.brivara.farmlands.bean.TaskDetailBean;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

public class JsonParserUtil {
    public static <T> T parserJson(String json, Class<T> classType){
        Gson gson = new Gson();
        // For TaskDetailBean, every field named "file" is skipped in whatever class it occurs, so
        // such fields keep their default values after parsing.
        if (classType.equals(TaskDetailBean.class)){
            gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes fieldAttributes) {
                    return fieldAttributes.getName().equals("file");
                }

                @Override
                public boolean shouldSkipClass(Class<?> aClass) {
                    return false;
                }
            }).create();
        }

        return gson.fromJson(json, classType);
    }

    public static <T> List<T> parserJsonToList(String json, Class<T> classType){
        Gson gson = new Gson();
        List<T> list = new ArrayList<T>();
        // Parsing as a raw List turns each element into Gson's generic maps, lists, strings or
        // numbers. Each element is then written back to JSON and read again as classType, because
        // T is erased. A null json makes rawList null, and the loop then throws a
        // NullPointerException.
        List<Object> rawList = gson.fromJson(json, List.class);
        for (Object obj : rawList) {
            list.add(gson.fromJson(gson.toJson(obj), classType));
        }
        return list;
    }
}
