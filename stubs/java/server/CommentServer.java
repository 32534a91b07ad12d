// Stand-in for the shop's comment server: a small HTTP server on a free port of 127.0.0.1. Every
// answer is computed from the data file comment-data.json and the request: paging by num/offset,
// filters by score type, tag, current sku and pictures, likes, view counts, categories, reports and
// folded reviews. It also serves the placeholder pictures and a placeholder video file.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

public class CommentServer {

    private final HttpServer http;
    private final String host;
    private final JSONObject data;
    /**
     * Holds the params of every request with its functionId, in arrival order. answer() appends to
     * it under the server lock, and nothing clears it.
     */
    private final List<JSONObject> requests = new ArrayList<>();

    private CommentServer(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        host = "http://127.0.0.1:" + http.getAddress().getPort();
        try (InputStream in = CommentServer.class.getResourceAsStream("/comment-data.json")) {
            // Each @HOST@ in the data becomes this server's address, so picture and video links
            // point back here on whatever port was picked.
            data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("@HOST@", host));
        }
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server with fresh data on a free port; the port 0 picks one. */
    public static CommentServer start(int port) throws Exception {
        return new CommentServer(port);
    }

    public String getHost() {
        return host;
    }

    public void stop() {
        http.stop(0);
    }

    /** The params of every request with this function id so far, oldest first. */
    public synchronized List<JSONObject> requests(String functionId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject request : requests) {
            if (functionId.equals(request.getString("functionId"))) {
                list.add(request);
            }
        }
        return list;
    }

    private void handle(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                reply(exchange, 200, "image/png", picture(path));
                return;
            }
            if (path.startsWith("/video/")) {
                reply(exchange, 200, "video/mp4", video());
                return;
            }
            byte[] body = exchange.getRequestBody().readAllBytes();
            // An empty body gives empty params, and with no sku the list functions answer an empty
            // list.
            JSONObject params = body.length == 0 ? new JSONObject() : JSON.parseObject(new String(body, StandardCharsets.UTF_8));
            JSONObject answer = answer(path.substring(1), params);
            if (answer == null) {
                reply(exchange, 404, "text/plain", "unknown function".getBytes(StandardCharsets.UTF_8));
            } else {
                reply(exchange, 200, "application/json", answer.toJSONString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            try {
                reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
                exchange.close();
            }
        }
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws Exception {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A solid square whose colour comes from the picture's name. */
    private static byte[] picture(String path) throws Exception {
        System.setProperty("java.awt.headless", "true");
        BufferedImage image = new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB);
        // The hue is the low 8 bits of the path's hash over 255, so the same path always gets the
        // same colour.
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int y = 0; y < 60; y++) {
            for (int x = 0; x < 60; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** An MP4 header (ftyp box) with no frames: a placeholder, not a playable clip. */
    private static byte[] video() {
        return new byte[]{0, 0, 0, 20, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm'};
    }

    private synchronized JSONObject answer(String functionId, JSONObject params) {
        // The copy is recorded before dispatch, so unknown functions, which get a 404, are
        // recorded too.
        requests.add(((JSONObject) params.clone()).fluentPut("functionId", functionId));
        switch (functionId) {
            case "getCategroyInfoBySku":
                return category(params);
            case "getCommentListWithCard":
                return commentList(params, false);
            case "getFoldCommentList":
                return commentList(params, true);
            case "getCommentPhotoList":
                return photoList(params);
            case "clickUseful":
                return useful(params);
            case "addViewCount":
                return viewCount(params);
            case "getCommentOfficerStatusInfo":
                return ok().fluentPut("result", data.getJSONObject("officer"));
            case "getReportById":
                return report(params);
            case "getVideoPath":
                return ok().fluentPut("url", host + "/video/" + params.getString("mediaId") + ".mp4");
            default:
                return null;
        }
    }

    private static JSONObject ok() {
        return new JSONObject().fluentPut("code", "0");
    }

    private static JSONObject fail(String message) {
        return new JSONObject().fluentPut("code", "1").fluentPut("message", message);
    }

    private JSONObject product(String sku) {
        for (Object item : data.getJSONArray("products")) {
            JSONObject product = (JSONObject) item;
            if (sku != null && product.getJSONArray("skus").contains(sku)) {
                return product;
            }
        }
        return null;
    }

    private JSONObject category(JSONObject params) {
        JSONObject product = product(params.getString("sku"));
        if (product == null) {
            return fail("unknown sku");
        }
        return ok().fluentPut("cid1", product.getString("cid1")).fluentPut("cid2", product.getString("cid2"))
                .fluentPut("catid", product.getString("catid"));
    }

    private static boolean hasPictures(JSONObject comment) {
        JSONArray pictures = comment.getJSONArray("pictureInfoList");
        return pictures != null && !pictures.isEmpty();
    }

    /** Score type 1 is bad (1 star), 2 medium (2-3), 3 good (4-5), 4 and 100 with pictures (list, grid); 0 is all. */
    private static boolean matchesType(JSONObject comment, int type) {
        int score = comment.getIntValue("commentScore");
        switch (type) {
            case 1:
                return score <= 1;
            case 2:
                return score == 2 || score == 3;
            case 3:
                return score >= 4;
            case 4:
            case 100:
                return hasPictures(comment);
            default:
                return true;
        }
    }

    /** The product's reviews, folded or not, that pass the request's filters. */
    private List<JSONObject> reviews(JSONObject product, JSONObject params, boolean folded) {
        int type = params.getIntValue("type");
        String tagId = params.getString("tagId");
        boolean currentSku = params.getBooleanValue("isCurrentSku");
        String sku = params.getString("sku");
        List<JSONObject> list = new ArrayList<>();
        for (Object item : product.getJSONArray("comments")) {
            JSONObject comment = (JSONObject) item;
            if (comment.getBooleanValue("folded") == folded && matchesType(comment, type)
                    && (tagId == null || tagId.isEmpty() || comment.getJSONArray("tags").contains(tagId))
                    && (!currentSku || sku.equals(comment.getString("sku")))) {
                list.add(comment);
            }
        }
        return list;
    }

    private static int pages(int count, int num) {
        // This is ceiling division: 7 reviews at num 3 give 3 pages, and num 0 or less gives 0.
        return num <= 0 ? 0 : (count + num - 1) / num;
    }

    private static <T> List<T> page(List<T> list, int num, int offset) {
        // offset counts from 1, so num 3 with offset 2 gives items 3 to 5. An offset of 0 or less
        // clamps to the first page, and a start past the end gives an empty list.
        int from = Math.max(0, (offset - 1) * num);
        return from >= list.size() ? new ArrayList<T>() : list.subList(from, Math.min(list.size(), from + num));
    }

    private JSONObject review(JSONObject comment) {
        JSONObject copy = (JSONObject) comment.clone();
        // liked is internal state: the answer shows its inverse as canPraise and drops the key.
        copy.put("canPraise", !comment.getBooleanValue("liked"));
        copy.remove("liked");
        return copy;
    }

    private JSONObject commentList(JSONObject params, boolean folded) {
        JSONObject product = product(params.getString("sku"));
        int num = params.getIntValue("num");
        int offset = params.getIntValue("offset");
        JSONObject answer = ok().fluentPut("maxPage", "0").fluentPut("commentInfoList", new JSONArray());
        if (product == null) {
            return answer;
        }
        List<JSONObject> reviews = reviews(product, params, folded);
        JSONArray items = new JSONArray();
        for (JSONObject comment : page(reviews, num, offset)) {
            items.add(review(comment));
        }
        answer.put("maxPage", String.valueOf(pages(reviews.size(), num)));
        answer.put("contentFoldRowNum", product.getString("contentFoldRowNum"));
        answer.put("isCloseCommentReply", "0");
        answer.put("commentInfoList", items);
        if (folded) {
            answer.put("foldGuideText", product.getString("foldGuideText"));
            return answer;
        }
        boolean wholeList = params.getIntValue("type") == 0 && (params.getString("tagId") == null || params.getString("tagId").isEmpty());
        if (product.containsKey("cards") && wholeList) {
            for (Object item : product.getJSONArray("cards")) {
                JSONObject card = (JSONObject) item;
                // Cards go only into the unfiltered list, on the page equal to offset. A position
                // past the end appends, so position 9 on a 3-item page lands fourth.
                if (card.getIntValue("page") == offset) {
                    items.add(Math.min(card.getIntValue("position"), items.size()), card);
                }
            }
        }
        if (product.containsKey("video") && offset == 1) {
            JSONObject video = product.getJSONObject("video");
            answer.put("commentVideoInfoList", new JSONArray().fluentAdd(video));
            answer.put("videoInfos", new JSONObject().fluentPut("main_url", video.getString("videoUrl")).fluentPut("definition", "标清").toJSONString());
        }
        putListSettings(answer, product, params);
        if (offset == 1) {
            putTags(answer, product, params);
        }
        answer.put("videoAutoFlag", true);
        answer.put("videoAutoPlaySwitch", "1");
        answer.put("tagRowNum", "2");
        answer.put("maxTagRowNum", "10");
        answer.put("pageNumShowBubble", "5");
        answer.put("timeoutNoClick", "5");
        answer.put("isShowQuestion", product.getBooleanValue("isShowQuestion"));
        answer.put("rectangleBubbleText", product.getString("rectangleBubbleText"));
        answer.put("defaultGoodCountText", product.getString("defaultGoodCountText"));
        answer.put("defaultGoodLogo", product.getString("defaultGoodLogo"));
        answer.put("testId", product.getString("testId"));
        return answer;
    }

    /** Good rate, and the current-sku switch when the product has more than one sku. */
    private static void putListSettings(JSONObject answer, JSONObject product, JSONObject params) {
        String goodRate = product.getString("goodRate");
        answer.put("goodRate", goodRate);
        answer.put("isShowGoodRate", goodRate == null || goodRate.isEmpty() ? "0" : "1");
        String status = "0";
        if (product.getJSONArray("skus").size() > 1) {
            status = params.getBooleanValue("isCurrentSku") ? "1" : "2";
        }
        answer.put("currentSkuStatus", status);
    }

    /** The general tabs and the keyword tags, with the counts of the current-sku filter. */
    private void putTags(JSONObject answer, JSONObject product, JSONObject params) {
        JSONObject countParams = new JSONObject().fluentPut("sku", params.getString("sku"))
                .fluentPut("isCurrentSku", params.getBooleanValue("isCurrentSku"));
        String[][] tabs = {{"ALL", "全部", "0"}, {"HAOPING", "好评", "3"}, {"ZHONGPING", "中评", "2"},
                {"CHAPING", "差评", "1"}, {"YOUTU", "有图", "4"}, {"SHAITU", "晒图", "100"}};
        JSONArray general = new JSONArray();
        for (String[] tab : tabs) {
            // countParams is reused: each pass overwrites type and no tagId is set yet, so each
            // tab counts with only its own type.
            int count = reviews(product, countParams.fluentPut("type", tab[2]), false).size();
            general.add(new JSONObject().fluentPut("identification", tab[0]).fluentPut("name", tab[1])
                    .fluentPut("type", tab[2]).fluentPut("count", String.valueOf(count))
                    .fluentPut("isDefaultTag", !"SHAITU".equals(tab[0])).fluentPut("isShowZeroTag", "ALL".equals(tab[0])));
        }
        answer.put("generalTagList", general);
        countParams.put("type", "0");
        JSONArray keywords = new JSONArray();
        if (product.containsKey("tags")) {
            for (Object item : product.getJSONArray("tags")) {
                JSONObject tag = (JSONObject) ((JSONObject) item).clone();
                tag.put("count", String.valueOf(reviews(product, countParams.fluentPut("tagId", tag.getString("tagId")), false).size()));
                keywords.add(tag);
            }
        }
        answer.put("tagStatisticsinfoList", keywords);
        answer.put("verticalTagList", product.getJSONArray("verticalTagList"));
    }

    /**
     * Every picture and video of the reviews, main ones first, as viewer pages. The count also
     * takes the product's video, which the grid shows first.
     */
    private JSONObject photoList(JSONObject params) {
        JSONObject product = product(params.getString("sku"));
        int num = params.getIntValue("num");
        int offset = params.getIntValue("offset");
        List<JSONObject> pictures = new ArrayList<>();
        if (product != null) {
            // type is forced to 0 so pictures come from reviews of every score, still filtered by
            // tag and current sku.
            for (JSONObject comment : reviews(product, params.fluentPut("type", "0"), false)) {
                addPictures(pictures, comment, comment.getJSONArray("pictureInfoList"), comment.getString("commentData"));
                JSONObject after = comment.getJSONObject("afterComment");
                if (after != null) {
                    addPictures(pictures, comment, after.getJSONArray("images"), after.getString("content"));
                }
            }
        }
        JSONObject answer = ok().fluentPut("maxPage", String.valueOf(pages(pictures.size(), num)))
                .fluentPut("imgCount", String.valueOf(pictures.size() + (product != null && product.containsKey("video") ? 1 : 0)))
                .fluentPut("imgList", new JSONArray(new ArrayList<Object>(page(pictures, num, offset))));
        if (product != null) {
            putListSettings(answer, product, params);
            if (offset == 1) {
                putTags(answer, product, params);
                if (product.containsKey("video")) {
                    answer.put("videoInfo", product.getJSONObject("video"));
                }
            }
        }
        return answer;
    }

    private void addPictures(List<JSONObject> out, JSONObject comment, JSONArray pictures, String text) {
        if (pictures == null) {
            return;
        }
        for (Object item : pictures) {
            JSONObject picture = (JSONObject) item;
            out.add(new JSONObject().fluentPut("guid", comment.getString("guid")).fluentPut("commentId", comment.getString("commentId"))
                    .fluentPut("picUrl", picture.getString("picURL")).fluentPut("largePicUrl", picture.getString("largePicURL"))
                    .fluentPut("mediaType", picture.getString("mediaType")).fluentPut("mediaId", picture.getString("mediaId"))
                    .fluentPut("mediaUrl", picture.getString("mediaUrl")).fluentPut("commentData", text)
                    .fluentPut("commentDate", comment.getString("commentDate")).fluentPut("commentScore", comment.getIntValue("commentScore"))
                    .fluentPut("userNickName", comment.getString("userNickName")).fluentPut("userImgURL", comment.getString("userImgURL"))
                    .fluentPut("wareAttribute", comment.getString("wareAttribute")).fluentPut("viewCount", comment.getString("viewCount"))
                    .fluentPut("praiseCnt", comment.getIntValue("praiseCnt")).fluentPut("replyCnt", comment.getIntValue("replyCnt"))
                    .fluentPut("canPraise", !comment.getBooleanValue("liked")).fluentPut("testId", comment.getString("testId")));
        }
    }

    private JSONObject findReview(String guid) {
        for (Object product : data.getJSONArray("products")) {
            for (Object item : ((JSONObject) product).getJSONArray("comments")) {
                if (((JSONObject) item).getString("guid").equals(guid)) {
                    return (JSONObject) item;
                }
            }
        }
        return null;
    }

    /** type "" likes, "1" takes the like back. result "0" and "1" say which was done; "2" nothing. */
    private JSONObject useful(JSONObject params) {
        JSONObject comment = findReview(params.getString("commentId"));
        if (comment == null) {
            return fail("unknown comment");
        }
        // Any type but "1" counts as a like. Liking an unliked review adds 1 and gives "0"; liking
        // it again changes nothing and gives "2".
        boolean like = !"1".equals(params.getString("type"));
        boolean liked = comment.getBooleanValue("liked");
        String result = "2";
        if (like && !liked) {
            comment.put("praiseCnt", comment.getIntValue("praiseCnt") + 1);
            result = "0";
        } else if (!like && liked) {
            comment.put("praiseCnt", comment.getIntValue("praiseCnt") - 1);
            result = "1";
        }
        comment.put("liked", like);
        return ok().fluentPut("result", result).fluentPut("praiseCnt", comment.getIntValue("praiseCnt"));
    }

    private JSONObject viewCount(JSONObject params) {
        JSONObject comment = findReview(params.getString("commentId"));
        if (comment == null) {
            return fail("unknown comment");
        }
        // viewCount is stored as a string. A missing one reads as 0, so the first view gives "1".
        String count = String.valueOf(comment.getIntValue("viewCount") + 1);
        comment.put("viewCount", count);
        return ok().fluentPut("viewCount", count);
    }

    private JSONObject report(JSONObject params) {
        for (Object item : data.getJSONArray("reports")) {
            if (((JSONObject) item).getString("reportId").equals(params.getString("reportId"))) {
                return ok().fluentPut("reportInfo", item);
            }
        }
        return fail("unknown report");
    }
}
