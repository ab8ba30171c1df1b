/*
 * Helpers shared by the order tests: views finds every view with a given id by walking the tree
 * from the root itself, in layout order, and row reads one record of the server's store by a field
 * value.
 */
package com.zalredor.saidthetree.order;

import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.zalredor.saidthetree.AppTestCase;

import java.util.ArrayList;
import java.util.List;

/** Cart, order and after-sale screens: lookups of views by id, rows of the server's store. */
abstract class OrderCase extends AppTestCase {

    /** The views with this id under root, in layout order (visible or not). */
    static List<View> views(View root, int id) {
        List<View> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    /**
     * Pre-order walk: a match is added before its children, so an outer match always precedes
     * nested ones.
     */
    private static void collect(View view, int id, List<View> out) {
        if (view.getId() == id) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    static JsonObject row(String table, String key, String value) {
        return server.store().find(table, key, value);
    }
}
