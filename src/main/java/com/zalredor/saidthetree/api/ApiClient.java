package com.zalredor.saidthetree.api;

import b.aa;
import b.v;

import cn.droidlover.xdroidmvp.g.h;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiClient {
    private static ApiService service;

    /**
     * Builds the service lazily, at most once under the class lock; later calls reuse it.
     */
    public static ApiService getService(){
        if (service == null){
            synchronized (ApiClient.class){
                if (service == null){
                    service = h.a().a("https://api.example/TreeTalk/app/service/", true).a(ApiService.class);
                }
            }
        }

        return service;
    }

    /**
     * id is concatenated unescaped, e.g. id 12 gives .../mallgoods/12.html.
     */
    public static String getMallGoodsUrl(String id) {
        return "https://api.example/TreeTalk/userfiles/static-html/mallgoods/" + id + ".html";
    }

    public static String getAppHelpUrl(String id) {
        return "https://api.example/TreeTalk/userfiles/static-html/apphelp/" + id + ".html";
    }

    /**
     * Entries whose File is not a regular file are skipped silently; an empty map gives an empty
     * list.
     */
    public static List<v.b_2> toMultipartParts(HashMap<String, File> files){
        List<v.b_2> parts = new ArrayList<>();
        if (files.size() > 0){
            for (Map.Entry<String, File> entry : files.entrySet()){
                if (entry.getValue().isFile()){
                    aa requestBody = aa.a(v.e, entry.getValue());
                    v.b_2 part = v.b_2.a(entry.getKey(), entry.getValue().getName(), requestBody);
                    parts.add(part);
                }
            }
        }
        return parts;
    }

    /**
     * Appends a form field named input to the same list and returns that list.
     */
    public static List<v.b_2> addInputPart(List<v.b_2> parts, String input){
        parts.add(v.b_2.a("input", input));
        return parts;

    }
}
