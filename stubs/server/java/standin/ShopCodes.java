// Stand-in server (see StandInServer): request codes for book shop, art shop, goods, search, goods comments.
package standin;

import static standin.Rows.text;

final class ShopCodes {
    private ShopCodes() {
    }

    static void register(StandInServer s) {
        // Goods detail, search, stock, cart adds, collections, shares, goods comments, service phone.
        GoodsCodes.register(s);
        // 店铺分类列表, paged.
        s.on("0402", call -> call.page(call.store.table("shop_classifies")));
        // 图书列表: filtered by the list flag (isType iselite/ishttj/ishot), the category (bookId)
        // and a name search (params), then paged.
        s.on("0403", call -> call.page(books(call)));
        // 百家艺术: the art shops, paged, or the one named by shopId.
        s.on("0405", call -> {
            String shopId = call.str("shopId");
            return call.page(shopId == null || shopId.isEmpty() ? call.store.table("art_shops")
                    : call.store.where("art_shops", "id", shopId));
        });
    }

    private static final java.util.List<String> BOOK_FLAGS = java.util.Arrays.asList("iselite", "ishttj", "ishot");

    private static java.util.List<com.google.gson.JsonObject> books(Call call) {
        String flag = call.str("isType");
        String category = call.str("bookId");
        String search = call.str("params");
        java.util.List<com.google.gson.JsonObject> rows = new java.util.ArrayList<>();
        for (com.google.gson.JsonObject book : call.store.table("books")) {
            if (BOOK_FLAGS.contains(flag) && !"1".equals(text(book, flag))) {
                continue;
            }
            if (category != null && !category.isEmpty() && !category.equals(text(book, "classifyId"))) {
                continue;
            }
            if (search != null && !search.isEmpty() && !text(book, "name").contains(search)) {
                continue;
            }
            rows.add(book);
        }
        return rows;
    }
}
