// Stand-in server (see StandInServer): request codes for magazines, articles, comments, collections.
package standin;

final class MagazineCodes {
    private MagazineCodes() {
    }

    static void register(StandInServer s) {
        // 杂志列表: the issues in the data file's order, paged.
        s.on("0301", call -> call.page(call.store.table("magazines")));
        // Articles, comments and collections. Tables: magazine_articles (id, magazineId,
        // title, publishdate, content), comments (id, itemId, userId, content, createdate),
        // comment_replies (id, commentId, replyId, userId, content, createdate), comment_likes
        // (commentId, userId), magazine_collects (id, itemId, userId, createdate), magazine_reads,
        // magazine_shares. The 02xx comment codes (0219-0224) act on comments/comment_replies/
        // comment_likes by id, whatever the comment is on. Writes need the pfkey's user, and a
        // userId field, when sent, must be that user's.
        // 判断杂志是否解锁: the issue by magazineId.
        s.on("0302", call -> {
            com.google.gson.JsonObject magazine = call.store.find("magazines", "id", call.str("magazineId"));
            return magazine == null ? call.noData() : call.ok(magazine);
        });
        // 杂志目录: the articles, paged.
        s.on("0303", call -> call.page(catalogue(call)));
        // 杂志详情: the article, iscollect for the request's userId.
        s.on("0304", MagazineCodes::article);
        // 杂志评论列表: the article's comments, newest first, paged.
        s.on("0307", call -> call.page(comments(call)));
        // 提交分享 / 杂志发表评论 / 杂志收藏 / 取消杂志收藏 / 杂志标记已读.
        s.on("0310", writer((call, user) -> record(call, user, "magazine_shares")));
        s.on("0311", writer(MagazineCodes::comment));
        s.on("0315", writer(MagazineCodes::collect));
        s.on("0316", writer(MagazineCodes::uncollect));
        s.on("0317", writer((call, user) -> record(call, user, "magazine_reads")));
        // A comment's replies, paged (0312 the thread screen, 0220 the inline preview).
        s.on("0312", call -> call.page(replies(call)));
        s.on("0220", call -> call.page(replies(call)));
        // 删除评论 / 评论点赞 / 评论回复提交 / 删除评论回复.
        s.on("0219", writer(MagazineCodes::deleteComment));
        s.on("0221", writer(MagazineCodes::like));
        s.on("0223", writer(MagazineCodes::reply));
        s.on("0224", writer(MagazineCodes::deleteReply));
    }

    private static java.util.List<com.google.gson.JsonObject> catalogue(Call call) {
        java.util.List<com.google.gson.JsonObject> rows = new java.util.ArrayList<>();
        for (com.google.gson.JsonObject article : call.store.where("magazine_articles", "magazineId", call.str("magazineId"))) {
            com.google.gson.JsonObject row = new com.google.gson.JsonObject();
            row.add("id", article.get("id"));
            row.add("title", article.get("title"));
            rows.add(row);
        }
        return rows;
    }

    private static com.google.gson.JsonObject article(Call call) {
        com.google.gson.JsonObject article = call.store.find("magazine_articles", "id", call.str("itemId"));
        if (article == null) {
            return call.noData();
        }
        com.google.gson.JsonObject row = article.deepCopy();
        row.addProperty("iscollect", collectOf(call, call.str("itemId"), call.str("userId")) == null ? "0" : "1");
        return call.ok(row);
    }

    private static com.google.gson.JsonObject collectOf(Call call, String itemId, String userId) {
        return call.store.first("magazine_collects", "itemId", itemId, "userId", userId);
    }

    private static java.util.List<com.google.gson.JsonObject> comments(Call call) {
        String userId = call.str("userId");
        java.util.List<com.google.gson.JsonObject> rows = new java.util.ArrayList<>();
        for (com.google.gson.JsonObject comment : call.store.where("comments", "itemId", call.str("itemId"))) {
            com.google.gson.JsonObject row = comment.deepCopy();
            author(call, row, comment.get("userId").getAsString(), "nickname", "userimg");
            Rows.likes(call.store, "comment_likes", comment.get("id").getAsString(), userId, row);
            com.google.gson.JsonArray replys = new com.google.gson.JsonArray();
            for (com.google.gson.JsonObject reply : replyRows(call, comment.get("id").getAsString())) {
                if (replys.size() < 2) {
                    replys.add(reply);
                }
            }
            row.add("replys", replys);
            rows.add(0, row);
        }
        return rows;
    }

    /** Puts the nickname and picture of the user into the row under the two keys. */
    private static void author(Call call, com.google.gson.JsonObject row, String userId, String nameKey, String imgKey) {
        com.google.gson.JsonObject user = call.store.find("users", "userId", userId);
        row.addProperty(nameKey, user == null ? null : user.get("nickname").getAsString());
        row.addProperty(imgKey, user == null || !user.has("imgurl") ? "" : user.get("imgurl").getAsString());
    }

    private static java.util.List<com.google.gson.JsonObject> replies(Call call) {
        return replyRows(call, call.str("commentId"));
    }

    /** The replies to a comment, each with the nicknames and pictures of its sender and of the one it answers. */
    static java.util.List<com.google.gson.JsonObject> replyRows(Call call, String commentId) {
        java.util.List<com.google.gson.JsonObject> rows = new java.util.ArrayList<>();
        for (com.google.gson.JsonObject reply : call.store.where("comment_replies", "commentId", commentId)) {
            com.google.gson.JsonObject row = reply.deepCopy();
            author(call, row, reply.get("userId").getAsString(), "fromnickname", "fromuserimg");
            com.google.gson.JsonObject to = call.store.find("comment_replies", "id", reply.get("replyId").getAsString());
            if (to != null) {
                author(call, row, to.get("userId").getAsString(), "tonickname", "touserimg");
            }
            rows.add(row);
        }
        return rows;
    }

    /** A write: it needs me(call), else the reply is notSignedIn(). */
    private static StandInServer.Code writer(Call.UserCode work) {
        return Call.signedIn(MagazineCodes::me, work);
    }

    /** The signed-in user of a write: the pfkey's user, whose id the userId field (when sent) names. */
    private static com.google.gson.JsonObject me(Call call) {
        com.google.gson.JsonObject user = call.user();
        String userId = call.str("userId");
        return user == null || userId != null && !userId.equals(user.get("userId").getAsString()) ? null : user;
    }

    private static com.google.gson.JsonObject newRow(Call call, com.google.gson.JsonObject user, String... keys) {
        com.google.gson.JsonObject row = new com.google.gson.JsonObject();
        row.addProperty("id", call.store.newId());
        for (String key : keys) {
            row.addProperty(key, call.str(key) == null ? "" : call.str(key));
        }
        row.addProperty("userId", user.get("userId").getAsString());
        row.addProperty("createdate", Rows.now(Rows.MINUTE));
        return row;
    }

    private static com.google.gson.JsonObject record(Call call, com.google.gson.JsonObject user, String table) {
        if (call.store.find("magazine_articles", "id", call.str("itemId")) == null) {
            return call.fail("-1", "文章不存在");
        }
        call.store.add(table, newRow(call, user, "itemId", "magazineId"));
        return call.ok();
    }

    private static com.google.gson.JsonObject comment(Call call, com.google.gson.JsonObject user) {
        if (call.store.find("magazine_articles", "id", call.str("itemId")) == null) {
            return call.fail("-1", "文章不存在");
        }
        if (call.blank("content")) {
            return call.fail("-1", "评论内容不能为空");
        }
        call.store.add("comments", newRow(call, user, "itemId", "content"));
        return call.ok("评论成功");
    }

    private static com.google.gson.JsonObject collect(Call call, com.google.gson.JsonObject user) {
        if (call.store.find("magazine_articles", "id", call.str("itemId")) == null) {
            return call.fail("-1", "文章不存在");
        }
        if (collectOf(call, call.str("itemId"), user.get("userId").getAsString()) != null) {
            return call.fail("-1", "已收藏");
        }
        call.store.add("magazine_collects", newRow(call, user, "itemId"));
        return call.ok();
    }

    /** By the article (itemId, the article screen) or by the collection's id (the collection list). */
    private static com.google.gson.JsonObject uncollect(Call call, com.google.gson.JsonObject user) {
        String userId = user.get("userId").getAsString();
        com.google.gson.JsonObject row = call.str("itemId") != null ? collectOf(call, call.str("itemId"), userId)
                : call.store.own("magazine_collects", "id", call.str("id"), user);
        if (row == null) {
            return call.fail("-1", "未收藏");
        }
        call.store.remove("magazine_collects", row);
        return call.ok();
    }

    private static com.google.gson.JsonObject deleteComment(Call call, com.google.gson.JsonObject user) {
        com.google.gson.JsonObject comment = call.store.own("comments", "id", call.str("id"), user);
        if (comment == null) {
            return call.fail("-1", "只能删除自己的评论");
        }
        call.store.remove("comments", comment);
        for (com.google.gson.JsonObject reply : call.store.where("comment_replies", "commentId", call.str("id"))) {
            call.store.remove("comment_replies", reply);
        }
        for (com.google.gson.JsonObject like : call.store.where("comment_likes", "commentId", call.str("id"))) {
            call.store.remove("comment_likes", like);
        }
        return call.ok("删除成功");
    }

    private static com.google.gson.JsonObject like(Call call, com.google.gson.JsonObject user) {
        String commentId = call.str("commentId");
        if (call.store.find("comments", "id", commentId) == null) {
            return call.fail("-1", "评论不存在");
        }
        if (call.store.first("comment_likes", "commentId", commentId, "userId", user.get("userId").getAsString()) != null) {
            return call.fail("-1", "已点赞");
        }
        com.google.gson.JsonObject like = new com.google.gson.JsonObject();
        like.addProperty("commentId", commentId);
        like.add("userId", user.get("userId"));
        call.store.add("comment_likes", like);
        return call.ok();
    }

    private static com.google.gson.JsonObject reply(Call call, com.google.gson.JsonObject user) {
        if (call.store.find("comments", "id", call.str("commentId")) == null) {
            return call.fail("-1", "评论不存在");
        }
        String replyId = call.str("replyId");
        if (replyId != null && !replyId.isEmpty() && call.store.find("comment_replies", "id", replyId) == null) {
            return call.fail("-1", "回复不存在");
        }
        if (call.blank("content")) {
            return call.fail("-1", "回复内容不能为空");
        }
        call.store.add("comment_replies", newRow(call, user, "commentId", "replyId", "content"));
        return call.ok("回复成功");
    }

    private static com.google.gson.JsonObject deleteReply(Call call, com.google.gson.JsonObject user) {
        com.google.gson.JsonObject reply = call.store.own("comment_replies", "id", call.str("id"), user);
        if (reply == null) {
            return call.fail("-1", "只能删除自己的回复");
        }
        call.store.remove("comment_replies", reply);
        return call.ok("删除成功");
    }
}
