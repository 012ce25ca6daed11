/*
 * Converts between Java objects, fastjson JSONObjects and maps. javaObjToMap chains the other
 * converters: object to JSONObject, JSONObject to Map, then each value to text. Every converter
 * except mapObjToMapStr returns null for null input.
 */
package com.dalvivo.framework.android.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.jaldelin.dalvivo.util.ValidateUtils;

import java.util.HashMap;
import java.util.Map;

public class JsonUtil {

    private JsonUtil(){
        super();
    }
    /**
     * java obj 转json obj
     */
    public static JSONObject javaObjToJsonObj(final Object javaObj){
        return javaObj== null? null: (JSONObject) JSON.toJSON(javaObj);
    }


    /**
     * json obj 转 map
     */
    public static Map<String,Object> jsonObjToMap(final JSONObject jsonObj){
        return jsonObj== null? null:jsonObj.toJavaObject(Map.class);
    }

    /**
     *  map 转 json obj
     */
    public static JSONObject mapObjTosonObj(final Map<String,Object> map){
        // Round-trips the map through JSON text, so each value ends up in its parsed JSON form.
        return map== null? null:JSONObject.parseObject(JSON.toJSONString(map));
    }




    /**
     * map <String,Object> 转 map<String,String>
     */
    public static Map<String,String> mapObjToMapStr(final Map<String,Object> map){

        // Null or empty input gives an empty map, never null. Null values are kept as null entries
        // and other non-strings use toString, e.g. 5 becomes "5".
        Map<String,String> strMap=new HashMap<>();
        if (!ValidateUtils.isEmpty(map)){
            for (Map.Entry<String, Object> entry : map.entrySet()) {
               Object obj=entry.getValue();
               if (obj==null){
                   strMap.put(entry.getKey(),null);
               }else{
                   if (obj instanceof String){
                       strMap.put(entry.getKey(),(String)obj);
                   }else{
                       strMap.put(entry.getKey(),obj.toString());
                   }
               }
            }
        }
        return strMap;
    }

    /**
     * java object to map<String,String>
     */
    public static Map<String, String> javaObjToMap(final Object javaObj){
       return  javaObj==null?null:mapObjToMapStr(jsonObjToMap(javaObjToJsonObj(javaObj)));
    }
}
