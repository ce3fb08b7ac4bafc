/*
 * Handlers registered here read and change the shared seeded JSON state in place, so a message
 * marked read, a subscription switched or sessions ended stay that way for later calls. Profile
 * flags use "0" for yes and "1" for no. Notices and messages are filtered, sorted newest first by
 * createDate and then paged. Image, page and download links are built from the request's Host
 * header, so they point back at the server that answered. The PNG, the HTML pages and the package
 * are all made in memory: a one-colour PNG written chunk by chunk, escaped HTML, and a zip with a
 * single manifest entry giving the version code and name.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Part of the server stand-in (see StandInServer): the home, notices, messages, user profile, settings and update endpoints, the APK file and the feedback page.
 * Its data is under "notices", "messages", "appVersion" and "feedback" in seed/core.json, beside the shared users and holders.
 */
final class CoreEndpoints {

    private CoreEndpoints() {
    }

    static void register(StandInServer server) {
        server.on("/v1/user/get", call -> {
            JSONObject user = call.user();
            JSONObject holder = server.find("holders", "idCardNo", user.getString("idCardNo"));
            JSONObject data = new JSONObject(true);
            if (holder != null) {
                JSONObject realNameInfo = new JSONObject(true);
                realNameInfo.put("name", holder.getString("name"));
                realNameInfo.put("gender", holder.getString("gender"));
                realNameInfo.put("idCardNo", holder.getString("idCardNo"));
                data.put("realNameInfo", realNameInfo);
                JSONObject bindSmkInfo = new JSONObject(true);
                bindSmkInfo.put("smkCardNo", holder.getString("smkCardNo"));
                data.put("bindSmkInfo", bindSmkInfo);
            }
            data.put("mobile", user.getString("mobile"));
            data.put("isRealName", holder != null ? "0" : "1");
            data.put("isBindEtc", holder != null && holder.getJSONObject("bindEtcInfo") != null ? "0" : "1");
            data.put("bindEtcInfo", holder == null ? null : holder.getJSONObject("bindEtcInfo"));
            data.put("isApply", user.getString("isApply"));
            data.put("isSubscription", user.getString("isSubscription"));
            return data;
        });

        server.on("/v1/platformMsg/getNoticesInfo", call -> {
            String type = call.require("type", "类型不能为空");
            String base = "http://" + call.header("Host");
            List<JSONObject> notices = new ArrayList<>();
            for (Object item : server.list("notices")) {
                JSONObject notice = (JSONObject) item;
                if (type.equals(notice.getString("type"))) {
                    notices.add(notice);
                }
            }
            notices.sort(Comparator.comparingLong((JSONObject n) -> n.getLongValue("createDate")).reversed());
            JSONArray list = new JSONArray();
            for (Object item : StandInServer.page(notices, call.intParam("pageNum", 1), call.intParam("pageSize", 10))) {
                JSONObject notice = (JSONObject) item;
                JSONObject row = new JSONObject(true);
                row.put("title", notice.getString("title"));
                row.put("subTitle", notice.getString("subTitle"));
                row.put("subtitle", notice.getString("subTitle"));
                row.put("name", notice.getString("name"));
                row.put("imgUrl", base + "/api/notice/image?id=" + notice.getString("id"));
                row.put("url", base + "/api/notice/page?id=" + notice.getString("id"));
                row.put("createDate", notice.getString("createDate"));
                row.put("createDateStr", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(notice.getLongValue("createDate"))));
                list.add(row);
            }
            JSONObject data = new JSONObject(true);
            data.put("list", list);
            return data;
        });

        server.on("/api/notice/image", call -> {
            JSONObject notice = server.find("notices", "id", call.param("id"));
            if (notice == null) {
                throw new StandInServer.Refusal("公告不存在");
            }
            return new StandInServer.Raw("image/png", png(64, 32, Integer.parseInt(notice.getString("color"), 16)));
        });

        server.on("/api/notice/page", call -> {
            JSONObject notice = server.find("notices", "id", call.param("id"));
            if (notice == null) {
                throw new StandInServer.Refusal("公告不存在");
            }
            return html(notice.getString("title"), "<p>" + escape(notice.getString("content")) + "</p>");
        });

        server.on("/v1/platformMsg/list", call -> {
            String mobile = call.user().getString("mobile");
            List<JSONObject> messages = new ArrayList<>();
            for (Object item : server.list("messages")) {
                JSONObject message = (JSONObject) item;
                if (mobile.equals(message.getString("mobile"))) {
                    messages.add(message);
                }
            }
            messages.sort(Comparator.comparingLong((JSONObject m) -> m.getLongValue("createDate")).reversed());
            JSONArray list = new JSONArray();
            for (Object item : StandInServer.page(messages, call.intParam("pageNum", 1), call.intParam("pageSize", 20))) {
                JSONObject message = (JSONObject) item;
                JSONObject row = new JSONObject(true);
                row.put("id", message.getString("id"));
                row.put("contents", message.getString("contents"));
                row.put("createDate", message.getString("createDate"));
                row.put("readFlag", message.getString("readFlag"));
                list.add(row);
            }
            JSONObject data = new JSONObject(true);
            data.put("list", list);
            return data;
        });

        server.on("/v1/platformMsg/updatePlatMessageToRead", call -> {
            String mobile = call.user().getString("mobile");
            JSONObject message = server.find("messages", "id", call.require("msgId", "消息编号不能为空"));
            if (message == null || !mobile.equals(message.getString("mobile"))) {
                throw new StandInServer.Refusal("消息不存在");
            }
            message.put("readFlag", "1");
            return new JSONObject();
        });

        server.on("/v1/user/updateIsSubscription", call -> {
            JSONObject user = call.user();
            String isSubscription = call.require("isSubscription", "订阅状态不能为空");
            if (!"0".equals(isSubscription) && !"1".equals(isSubscription)) {
                throw new StandInServer.Refusal("订阅状态不正确");
            }
            user.put("isSubscription", isSubscription);
            return new JSONObject();
        });

        server.on("/v1/platformMsg/getNewVersionApp", call -> {
            JSONObject version = server.state().getJSONObject("appVersion");
            JSONObject data = new JSONObject(true);
            data.put("versionId", version.getString("versionId"));
            data.put("name", version.getString("name"));
            data.put("issue", version.getString("issue"));
            data.put("url", "http://" + call.header("Host") + "/api/version/filedownload");
            return data;
        });

        server.on("/v1/auth/delete", call -> {
            JSONObject user = call.user();
            server.endSessions(user.getString("mobile"));
            return new JSONObject();
        });

        server.on("/api/version/filedownload", call -> {
            JSONObject version = server.state().getJSONObject("appVersion");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
                zip.write(("Manifest-Version: 1.0\r\nVersion-Code: " + version.getString("versionId")
                        + "\r\nVersion-Name: " + version.getString("name") + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return new StandInServer.Raw("application/vnd.android.package-archive", bytes.toByteArray());
        });

        server.on("/api/feedback/index", call -> {
            JSONObject feedback = server.state().getJSONObject("feedback");
            return html(feedback.getString("title"), "<p>" + escape(feedback.getString("intro")) + "</p>"
                    + "<p>客服热线：" + escape(feedback.getString("hotline")) + "</p>");
        });
    }

    private static StandInServer.Raw html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>"
                + escape(title) + "</h1>" + body + "</body></html>";
        return new StandInServer.Raw("text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A solid RGB PNG of the given size. */
    static byte[] png(int width, int height, int rgb) throws IOException {
        byte[] raw = new byte[(width * 3 + 1) * height];
        for (int y = 0; y < height; y++) {
            int row = y * (width * 3 + 1);
            for (int x = 0; x < width; x++) {
                raw[row + 1 + x * 3] = (byte) (rgb >> 16);
                raw[row + 2 + x * 3] = (byte) (rgb >> 8);
                raw[row + 3 + x * 3] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) {
            idat.write(buffer, 0, deflater.deflate(buffer));
        }
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        writeInt(ihdr, width);
        writeInt(ihdr, height);
        ihdr.write(new byte[]{8, 2, 0, 0, 0});
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        writeInt(out, data.length);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }
}
